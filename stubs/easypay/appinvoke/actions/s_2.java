// Stand-in for an R8-renamed Paytm easypay action holder (its code is not to be had): the screen and the page URL it follows.
package easypay.appinvoke.actions;

import android.app.Activity;

public class s_2 {
    public Activity a;
    public String g;
}
