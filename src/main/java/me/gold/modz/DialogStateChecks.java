/*
 * Static wrappers for the steps that size and style a dialog. They parse URIs, compare strings,
 * set text size, gravity and colour, and set button and text layout params. They also follow the
 * chain from a Context through Resources to DisplayMetrics.widthPixels, get and set window
 * attributes, decode Base64, and open an HTTP input stream. It also owns checkState, one of the
 * four guards that every wrapper in these helpers tests before acting. Failed guards give null, 0,
 * 0f or false. The settings getters such as dialogRadius forward to onlinedialog.
 */
package me.gold.modz;

import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DialogStateChecks {
    /**
     * Public mutable seed, starting at 0x3E.
     */
    public static int seed = 0x3E;
    public static Uri parseUri(Object s){ if (ConnectionHelper.checkState() <= 0) return Uri.parse((String) s); return null; }
    /**
     * Returns false both when the strings differ and when the guard fails, so false alone does not
     * show that they were compared.
     */
    public static boolean stringEquals(Object s, Object other){ if (UiHelper.guardValue() < 0) return ((String) s).equals(other); return false; }
    public static int dialogRadius(){ if (ConnectionHelper.checkState() <= 0) return onlinedialog.getDialogRadius(); return 0; }
    public static String decodeShortArray(short[] sA, int off, int len, int key){ char[] c=new char[len]; for(int i=0;i<len;i++) c[i]=(char)(sA[off+i]^key); return new String(c); }
    public static void setTextSizeOf(Object t, float s){ if (CounterHelper.counterValue() < 0) ((android.widget.TextView) t).setTextSize(s); }
    public static void setGravityOf(Object t, int gravity){ if (CounterHelper.counterValue() <= 0) ((android.widget.TextView) t).setGravity(gravity); }
    /**
     * Returns a fixed three-character constant when the guard passes, otherwise null.
     */
    public static String label(){ if (DialogStateChecks.checkState() <= 0) return "\u06e0\u06e2\u06e0"; return null; }
    public static float changelogTextSize(){ if (DialogStateChecks.checkState() < 0) return onlinedialog.getChangelogTextSize(); return 0f; }
    public static void setTextColorOf(Object t, int color){ if (CounterHelper.counterValue() <= 0) ((android.widget.TextView) t).setTextColor(color); }
    public static void setWindowAttributes(Object w, Object lp){ if (ConnectionHelper.checkState() <= 0) ((android.view.Window) w).setAttributes((android.view.WindowManager.LayoutParams) lp); }
    public static String image(){ if (DialogStateChecks.checkState() <= 0) return onlinedialog.getImage(); return null; }
    public static android.graphics.Typeface boldTypeface(){ if (UiHelper.guardValue() <= 0) return android.graphics.Typeface.DEFAULT_BOLD; return null; }
    public static int btn2BackColor(){ if (DialogStateChecks.checkState() < 0) return onlinedialog.getbtn2BackColor(); return 0; }
    /**
     * First step of the chain getResources, then getDisplayMetrics, then widthPixels; a failed
     * guard returns null, and the next cast-and-call then receives null.
     */
    public static android.content.res.Resources getResources(Object context){ if (DialogStateChecks.checkState() <= 0) return ((android.content.Context) context).getResources(); return null; }
    public static void setTextLayoutParams(Object textView, Object params){ if (UiHelper.guardValue() <= 0) ((android.widget.TextView) textView).setLayoutParams((android.view.ViewGroup.LayoutParams) params); }
    public static int btn1Color(){ if (UiHelper.guardValue() <= 0) return onlinedialog.getbtn1Color(); return 0; }
    public static float changelogTitleTextSize(){ if (ConnectionHelper.checkState() <= 0) return onlinedialog.getChangelogTitleTextSize(); return 0f; }
    /**
     * Screen width in pixels taken from the DisplayMetrics, or 0 when the guard fails.
     */
    public static int widthPixels(Object dm){ if (DialogStateChecks.checkState() <= 0) return ((android.util.DisplayMetrics) dm).widthPixels; return 0; }
    public static void setLayoutParamsButton(Object b, Object params){ if (DialogStateChecks.checkState() <= 0) ((android.widget.Button) b).setLayoutParams((android.view.ViewGroup.LayoutParams) params); }
    public static DisplayMetrics getDisplayMetrics(Object res){ if (UiHelper.guardValue() <= 0) return ((android.content.res.Resources) res).getDisplayMetrics(); return null; }
    /**
     * Guard computed like the others but with its own constant and marker string. Wrappers
     * throughout these helpers test it with < 0 or <= 0.
     */
    public static int checkState(){ return 0xffe55414 ^ UiHelper.markerValue("\u06e0\u06e7\u06df");}
    public static int btn2HoverColor(){ if (DialogStateChecks.checkState() < 0) return onlinedialog.getBtn2HoverColor(); return 0; }
    /**
     * Returns the response body stream of an HttpURLConnection, which throws IOException for error
     * statuses; the caller owns the stream and must close it.
     */
    public static InputStream openInputStream(Object conn) throws IOException{ if (CounterHelper.counterValue() <= 0) return ((java.net.HttpURLConnection) conn).getInputStream(); return null; }
    /**
     * Uses android.util.Base64 flags such as DEFAULT. Malformed input makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static byte[] decodeBase64(Object s, int flags){ if (DialogStateChecks.checkState() < 0) return android.util.Base64.decode((String) s, flags); return null; }
    public static int changelogTitleColor(){ if (UiHelper.guardValue() < 0) return onlinedialog.getChangelogTitleColor(); return 0; }
    /**
     * Paired with setWindowAttributes: read the window's LayoutParams, change or copyFrom them,
     * then set them back so the window picks up the change.
     */
    public static WindowManager.LayoutParams getWindowAttributes(Object w){ if (ConnectionHelper.checkState() <= 0) return ((android.view.Window)w).getAttributes(); return null; }
    public static String decodeString(String s) {
        int index = 0; String key = ""; String map = ""; for (int i=0;i<15;i++){map=new StringBuffer().append(map).append(Integer.toHexString(i)).toString(); key=new StringBuffer().append(key).append((int) (Math.random() * 10) ^ i).toString();}
        // spins forever: map is never empty here
        while(map.length()>0) {}
        ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length()/2);
        // Reads hex digits in pairs at i and i+1; for "1a", map.indexOf gives 1 and 10, so the
        // byte written is 1<<4 | 10 = 26. An odd-length s makes charAt(i+1) throw.
        for(int i=0;i<s.length();i+=2){stream.write(map.indexOf(s.charAt(i)) << 4 | map.indexOf(s.charAt(i+1)));}
        byte[] b=stream.toByteArray();
        int length = b.length; int keyLength = key.length();
        // Each byte is XORed with the random key, cycling through it by index modulo its length,
        // as in the other decodeString copies.
        for (; index<length; index++) b[index] ^= key.charAt(index % keyLength);
        return new String(b);
    }
}
