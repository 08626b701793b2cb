// Stand-in for an R8-renamed Paytm easypay helper (its code is not to be had): the browser fragment whose assist it minimises.
package easypay.appinvoke.actions;

public class m_2 {
    public EasypayBrowserFragment d;
}
