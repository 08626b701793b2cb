/*
 * Static wrappers that each forward one Android or java.net call, such as closing a reader,
 * reading package info, setting text, layout, drawables, dialog content or click listeners, or
 * reading an HTTP response code. The target comes in as Object and is cast to its concrete type
 * first. Most wrappers act only when a guard from checkState, CounterHelper.counterValue,
 * UiHelper.guardValue or DialogStateChecks.checkState passes a sign test; otherwise they do
 * nothing or return null, 0 or 0f. Each guard XORs a fixed constant with UiHelper.markerValue of a
 * short string, so the outcome depends on that method. The style getters forward to static
 * settings on onlinedialog and onlinedialogv2.
 */
package me.gold.modz;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ConnectionHelper {
    public static int seed = -54;
    /**
     * The reader is closed only when checkState() is strictly negative, so a result of exactly 0
     * skips the close; many neighbours accept 0 through <= 0.
     */
    public static void closeReader(Object reader) throws IOException { if (ConnectionHelper.checkState() < 0) ((java.io.BufferedReader) reader).close(); }
    /**
     * Apart from NameNotFoundException, a caller can also get null when the guard is positive, so
     * the result must be null-checked.
     */
    public static android.content.pm.PackageInfo getPackageInfo(Object pm, Object pkg, int flags) throws android.content.pm.PackageManager.NameNotFoundException { if (CounterHelper.counterValue() <= 0) return ((android.content.pm.PackageManager) pm).getPackageInfo((String) pkg, flags); return null; }
    public static void setTextSafe(Object target, Object text) { if (ConnectionHelper.checkState() <= 0) ((android.widget.TextView) target).setText((CharSequence) text); }
    public static void setImageLayoutParams(Object view, Object params) { if (UiHelper.guardValue() <= 0) ((android.widget.ImageView) view).setLayoutParams((android.view.ViewGroup.LayoutParams) params); }
    public static void setDialogContentView(Object dialog, Object view) { if (ConnectionHelper.checkState() <= 0) ((android.app.Dialog) dialog).setContentView((android.view.View) view); }
    /**
     * Builds a string of len chars, each being sA[off+i] XORed with key and truncated to 16 bits;
     * for example sA = {0x49}, off 0, len 1, key 1 gives 0x48, 'H'. If off+len runs past sA, the
     * index throws, and a negative len fails at the array allocation.
     */
    public static String decodeShortArray(short[] sA, int off, int len, int key) { char[] c = new char[len]; for (int i=0;i<len;i++) c[i] = (char)(sA[off+i]^key); return new String(c); }
    /**
     * Returns the same Intent for chaining when the guard is strictly negative, otherwise null.
     */
    public static android.content.Intent setIntentData(Object intent, Object data) { if (CounterHelper.counterValue() < 0) return ((android.content.Intent) intent).setData((android.net.Uri) data); return null; }
    public static float versionTextSize() { if (ConnectionHelper.checkState() <= 0) return onlinedialog.getVersionTextSize(); return 0f; }
    public static void setActivityContentView(Object owner, int layoutId) { if (CounterHelper.counterValue() < 0) ((onlinedialogv2) owner).setContentView(layoutId); }
    /**
     * Parses s as pairs of hex digits into bytes, then XORs each byte with a key that is rebuilt
     * from Math.random() on every call.
     */
    public static String decodeString(String s) {
        int index = 0;
        String map = "";
        String key = "";
        // map ends as the 15 digits "0" to "e". Each key entry is a random 0–9 XORed with i
        // (0–15), appended in decimal, so the key is 15 to 30 characters long.
        for (int i=0;i<15;i++){
             map = new StringBuffer().append(map).append(Integer.toHexString(i)).toString();
             key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ i).toString();
        }
        // The initial capacity assumes two input characters per output byte. An empty s skips the
        // loop, and the method returns an empty string.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length()/2);
        // for non-empty input charAt(-2) throws
        while (s.length() > 0) {
             stream.write(map.indexOf(s.charAt(-2)) << 4 | map.indexOf(s.charAt(-1)));
        }
        byte[] buf = stream.toByteArray();
        int length = buf.length;
        int keyLength = key.length();
        // The key is reused cyclically: byte k is XORed with key.charAt(k % keyLength), so with a
        // 20-char key, byte 23 uses key char 3.
        for (; index < length; index++) buf[index] ^= key.charAt(index % keyLength);
        // Uses the platform default charset to turn the bytes back into text.
        return new String(buf);
    }
    public static float btn1TextSize() { if (ConnectionHelper.checkState() <= 0) return onlinedialog.getbtn1TextSize(); return 0f; }
    /**
     * Returns the same builder for chaining, or null when the guard is not strictly negative.
     */
    public static StringBuilder appendTo(Object sb, Object text) { if (DialogStateChecks.checkState() < 0) return ((StringBuilder) sb).append((String) text); return null; }
    public static int btn2Color() { if (ConnectionHelper.checkState() <= 0) return onlinedialog.getbtn2Color(); return 0; }
    public static void setMargins(Object params, int l, int t, int r, int b) { if (CounterHelper.counterValue() <= 0) ((android.widget.LinearLayout.LayoutParams) params).setMargins(l,t,r,b); }
    public static void dismissDialog(Object dialog) { if (DialogStateChecks.checkState() < 0) ((android.app.Dialog) dialog).dismiss(); }
    public static void showToast(Object toast) { if (UiHelper.guardValue() <= 0) ((android.widget.Toast) toast).show(); }
    public static void setButtonAllCaps(Object button, boolean allCaps) { if (CounterHelper.counterValue() <= 0) ((android.widget.Button) button).setAllCaps(allCaps); }
    public static void printStackTrace(Object e) { if (DialogStateChecks.checkState() < 0) ((android.content.pm.PackageManager.NameNotFoundException) e).printStackTrace(); }
    public static void setCornerRadius(Object gd, float r) { if (ConnectionHelper.checkState() <= 0) ((android.graphics.drawable.GradientDrawable) gd).setCornerRadius(r); }
    /**
     * Guard used across these helpers. Callers compare it with 0 using either < or <=, so both its
     * sign and whether it is exactly 0 decide which calls run.
     */
    public static int checkState() { return 0xffe54cf9 ^ UiHelper.markerValue("\u06e2\u06e8\u06df");}
    /**
     * Returns the change bitmask from WindowManager.LayoutParams.copyFrom. The 0 returned when the
     * guard fails looks the same as "nothing changed".
     */
    public static int copyFrom(Object params, Object src) { if (UiHelper.guardValue() <= 0) return ((android.view.WindowManager.LayoutParams) params).copyFrom((android.view.WindowManager.LayoutParams) src); return 0; }
    public static void setOnClickListener(Object button, Object listener) { if (CounterHelper.counterValue() < 0) ((android.widget.Button) button).setOnClickListener((android.view.View.OnClickListener) listener); }
    public static void setMarginStart(Object params, int margin) { if (DialogStateChecks.checkState() < 0) ((android.widget.LinearLayout.LayoutParams) params).setMarginStart(margin); }
    public static void setButtonTextSize(Object button, float size) { if (UiHelper.guardValue() < 0) ((android.widget.Button) button).setTextSize(size); }
    public static void setButtonBackground(Object button, Object bg) { if (UiHelper.guardValue() <= 0) ((android.widget.Button) button).setBackground((android.graphics.drawable.Drawable) bg); }
    /**
     * Reads the static atx field of onlinedialogv2 directly rather than through a getter.
     */
    public static String configValue() { if (UiHelper.guardValue() < 0) return onlinedialogv2.atx; return null; }
    public static float btn2TextSize() { if (CounterHelper.counterValue() < 0) return onlinedialog.getbtn2TextSize(); return 0f; }
    public static void setImageBitmap(Object img, Object bmp) { if (DialogStateChecks.checkState() < 0) ((android.widget.ImageView) img).setImageBitmap((android.graphics.Bitmap) bmp); }
    public static void setCancelable(Object dialog, boolean cancelable) { if (DialogStateChecks.checkState() < 0) ((android.app.Dialog) dialog).setCancelable(cancelable); }
    /**
     * Returns 0 when the guard fails, which is not a real HTTP status, so callers can tell it
     * apart from a server reply.
     */
    public static int getResponseCode(Object conn) throws IOException { if (ConnectionHelper.checkState() < 0) return ((java.net.HttpURLConnection) conn).getResponseCode(); return 0; }
}
