// Stand-in for Paytm easypay's net-banking helper (its SDK is not on Maven Central): the bank page, its helper views and scripts.
package easypay.appinvoke.actions;

import android.view.View;
import android.webkit.WebView;
import easypay.appinvoke.utils.AssistEvents;
import java.util.HashMap;
import java.util.Map;

public class k {
    public AssistEvents h = new AssistEvents();
    public Map<String, Object> i = new HashMap<>();
    public View f, b, c, d, e;
    public WebView g;
    public String activeHelper;

    /** Runs a script of the bank's config on the page. */
    public static void a(k helper, String script, String name) {
        if (script != null) helper.g.loadUrl("javascript:" + script);
    }

    /** Shows the helper a page asked for ("false": none). */
    public void e(String helper) {
        activeHelper = helper;
    }
}
