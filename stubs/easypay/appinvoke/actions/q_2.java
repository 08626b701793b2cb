// Stand-in for an R8-renamed Paytm easypay password helper (its code is not to be had): the password field, the page, its logger, config, shown flag and field name.
package easypay.appinvoke.actions;

import android.webkit.WebView;
import android.widget.EditText;
import easypay.appinvoke.utils.AssistEvents;
import java.util.HashMap;
import java.util.Map;

public class q_2 {
    public EditText a;
    public WebView b;
    public AssistEvents c = new AssistEvents();
    public Map<String, Object> d = new HashMap<>();
    public boolean e;
    public String f;
}
