// Stand-in for an R8-renamed Paytm easypay helper (its code is not to be had): the browser fragment whose assist it minimises; the OTP SMS it reads.
package easypay.appinvoke.actions;

public class m_2 {
    public EasypayBrowserFragment d;
    /** Whether a broadcast came; the SMS text read so far and its sender. */
    public boolean j;
    public String sms;
    public String sender;

    public void c(String message, String from) {
        sms = message;
        sender = from;
    }
}
