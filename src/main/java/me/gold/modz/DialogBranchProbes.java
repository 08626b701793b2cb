/*
 * Static wrappers for building and showing a dialog: requesting window features, getting its
 * window, setting typefaces, orientation, button size, colours and listeners, decoding a bitmap
 * from bytes, and reading JSON strings and package version names. They also split strings, open
 * URL connections, and return style settings such as colours and sizes from onlinedialog. As in
 * the sibling helpers, each wrapper casts its Object arguments and runs only when one of the
 * shared guards passes a < 0 or <= 0 test. Otherwise it returns null, 0, 0f or false, or does
 * nothing.
 */
package me.gold.modz;

import android.graphics.Bitmap;
import android.view.Window;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;

import org.json.JSONException;

public class DialogBranchProbes {
    /**
     * Another guard value, formed by XORing a constant with UiHelper.markerValue, like the guards
     * in the other helpers.
     */
    public static int probeValue(){ return 0x1aae98 ^ UiHelper.markerValue("\u06e1\u06e2\u06df"); }
    public static void showDialog(Object d){ if (UiHelper.guardValue() < 0) ((android.app.Dialog) d).show(); }
    public static void setTypeface(Object textView, Object typeface){ if (ConnectionHelper.checkState() < 0) ((android.widget.TextView) textView).setTypeface((android.graphics.Typeface) typeface); }
    /**
     * Returns null when the guard fails, so code that goes on to read or set window attributes
     * must check for it.
     */
    public static Window getWindow(Object d){ if (UiHelper.guardValue() < 0) return ((android.app.Dialog)d).getWindow(); return null; }
    /**
     * JSONObject.getString throws JSONException when the name is missing; the null result comes
     * only from the guard.
     */
    public static String jsonString(Object json, Object name) throws JSONException { if (DialogStateChecks.checkState() <= 0) return ((org.json.JSONObject) json).getString((String) name); return null; }
    public static int versionTextColor(){ if (DialogStateChecks.checkState() < 0) return onlinedialog.getVersionTextColor(); return 0; }
    /**
     * BitmapFactory.decodeByteArray itself returns null for data it cannot decode, so a null here
     * can come from either the guard or bad bytes.
     */
    public static Bitmap decodeBitmap(Object data, int offset, int length){ if (ConnectionHelper.checkState() <= 0) return android.graphics.BitmapFactory.decodeByteArray((byte[]) data, offset, length); return null; }
    /**
     * The separator is a regular expression, so a literal "." or "|" must be escaped.
     */
    public static String[] split(Object s, Object regex){ if (CounterHelper.counterValue() < 0) return ((String) s).split((String) regex); return null; }
    public static void setButtonTextColor(Object button, int color){ if (UiHelper.guardValue() <= 0) ((android.widget.Button) button).setTextColor(color); }
    public static float titleTextSize(){ if (ConnectionHelper.checkState() < 0) return onlinedialog.getTitleTextSize(); return 0f; }
    public static String api(){ if (CounterHelper.counterValue() <= 0) return onlinedialog.GetApi(); return null; }
    /**
     * Android requires window features to be requested before the dialog's content view is set, so
     * this must run before setDialogContentView.
     */
    public static boolean requestWindowFeature(Object d, int feature){ if (DialogStateChecks.checkState() < 0) return ((android.app.Dialog) d).requestWindowFeature(feature); return false; }
    public static void setOnTouchListener(Object button, Object listener){ if (UiHelper.guardValue() <= 0) ((android.widget.Button) button).setOnTouchListener((android.view.View.OnTouchListener) listener); }
    public static int dialogBackgroundColor(){ if (ConnectionHelper.checkState() <= 0) return onlinedialog.getDialogBackgroundColor(); return 0; }
    public static void setOrientation(Object layout, int orientation){ if (ConnectionHelper.checkState() < 0) ((android.widget.LinearLayout) layout).setOrientation(orientation); }
    /**
     * Casts to Exception, so it accepts any exception, unlike ConnectionHelper.printStackTrace,
     * which casts to NameNotFoundException.
     */
    public static void printStackTrace(Object e){ if (UiHelper.guardValue() < 0) ((Exception) e).printStackTrace(); }
    public static int changelogColor(){ if (CounterHelper.counterValue() <= 0) return onlinedialog.getChangelogColor(); return 0; }
    public static void setButtonHeight(Object button, int height){ if (ConnectionHelper.checkState() <= 0) ((android.widget.Button) button).setHeight(height); }
    public static int topBackgroundColor(){ if (DialogStateChecks.checkState() < 0) return onlinedialog.getTopBackgroundColor(); return 0; }
    public static int btn1BackColor(){ if (CounterHelper.counterValue() < 0) return onlinedialog.getbtn1BackColor(); return 0; }
    /**
     * Reads the versionName field of a PackageInfo, such as the one from
     * ConnectionHelper.getPackageInfo.
     */
    public static String versionName(Object info){ if (CounterHelper.counterValue() < 0) return ((android.content.pm.PackageInfo) info).versionName; return null; }
    /**
     * Returns a plain URLConnection; the response-code and input-stream helpers cast it to
     * HttpURLConnection, so the URL must use http or https.
     */
    public static URLConnection openConnection(Object url) throws IOException { if (CounterHelper.counterValue() <= 0) return ((java.net.URL) url).openConnection(); return null; }
    public static boolean enabled = true;

    /**
     * Same hex-pair parsing and random-key XOR as ConnectionHelper.decodeString.
     */
    public static String decodeString(String s) {
        int index = 0; String map = ""; String key = ""; for (int i=0;i<15;i++){map=new StringBuffer().append(map).append(Integer.toHexString(i)).toString(); key=new StringBuffer().append(key).append((int) (Math.random() * 10) ^ i).toString();}
        ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length()/2);
        // for non-empty input charAt(-2) throws
        while(s.length()>0){stream.write(map.indexOf(s.charAt(-2)) << 4 | map.indexOf(s.charAt(-1)));}
        byte[] b=stream.toByteArray();
        int length = b.length; int keyLength = key.length();
        for (; index<length; index++) b[index] ^= key.charAt(index % keyLength);
        return new String(b);
    }
        /**
         * Same XOR-with-key short-array decoder as in the other helpers.
         */
        public static String decodeShortArray(short[] sA, int off, int len, int key){ char[] c=new char[len]; for(int i=0;i<len;i++) c[i]=(char)(sA[off+i]^key); return new String(c); }
    }
