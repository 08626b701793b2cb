// Stand-in for an R8-renamed Paytm easypay proceed helper (its code is not to be had): the screen, page, logger, config and its receiver.
package easypay.appinvoke.actions;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.webkit.WebView;
import easypay.appinvoke.utils.AssistEvents;
import java.util.HashMap;
import java.util.Map;

public class r_2 {
    public Activity a;
    public WebView b;
    public AssistEvents c = new AssistEvents();
    public Map<String, Object> d = new HashMap<>();
    public BroadcastReceiver e;
}
