// Stand-in for an R8-renamed Paytm easypay action holder (its code is not to be had): the screen and the page URL it follows; its radio options.
package easypay.appinvoke.actions;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CompoundButton;
import easypay.appinvoke.utils.AssistEvents;
import java.util.HashMap;
import java.util.Map;

public class s_2 {
    public Activity a;
    public String g;
    public WebView b;
    public AssistEvents c = new AssistEvents();
    public CompoundButton d;
    public CompoundButton e;
    public Map<String, Object> f = new HashMap<>();
    public String selected;

    /** Submits the option chosen ("0" or "1"). */
    public void a(String option) {
        selected = option;
    }
}
