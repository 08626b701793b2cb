/*
 * Static wrappers that let other classes call Android, I/O and String methods through Object-typed
 * parameters, plus the hashing and guard helpers that the state loops branch on. Most wrappers
 * perform their call only when a comparison on one of the guard methods holds and otherwise do
 * nothing or return null or 0, so a caller cannot tell a skipped call from a real null result.
 * Checked exceptions from wrapped I/O calls pass up unchanged through rethrow.
 */
package me.gold.modz;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;

public class UiHelper {
    
    /**
     * Null input throws NullPointerException; for a String the result is String.hashCode, fixed by
     * the language, so case labels computed from it stay valid across runs.
     */
    public static int hashOf(Object obj) { return obj.hashCode(); }
    public static int markerValue(String state) { return hashOf(state); }
    // Fixed value derived from a string hash; used to steer the flattened control flow.
    public static int guardValue() { return 0xffe549b0 ^ hashOf("\u06e3\u06df\u06e4"); }
    public static boolean enabled = true;
    
    /**
     * Returns the empty literal or null depending on uriGuard's sign, not on any input.
     */
    public static String emptyString() { return UriHelper.uriGuard() <= 0 ? "" : null; }
    public static Class<?> forName(java.lang.String name) throws java.lang.ClassNotFoundException { return java.lang.Class.forName(name); }
    public static java.lang.String builderToString(Object b) { return guardValue() < 0 ? ((StringBuilder) b).toString() : null; }
    public static java.lang.String bufferToString(Object b) { return UriHelper.uriGuard() < 0 ? ((StringBuffer) b).toString() : null; }
    
    public static PackageManager getPackageManager(Object context) { return UriHelper.uriGuard() <= 0 ? ((Context) context).getPackageManager() : null; }
    public static String packageName(Object context) { return IntentHelper.intentGuard() < 0 ? ((Context) context).getPackageName() : null; }
    public static void addView(Object parent, Object child) { if (IntentHelper.intentGuard() <= 0) ((LinearLayout) parent).addView((View) child); }
    public static void setLayoutParams(Object view, Object layout) { if (UriHelper.uriGuard() < 0) ((LinearLayout) view).setLayoutParams((ViewGroup.LayoutParams) layout); }
    public static void setBackgroundColor(Object view, int color) { if (guardValue() < 0) ((LinearLayout) view).setBackgroundColor(color); }
    public static void setWindowBackground(Object window, Object drawable) { if (TextHelper.textGuard() <= 0) ((Window) window).setBackgroundDrawable((Drawable) drawable); }
    public static void setDrawableColor(Object gradient, int color) { if (TextHelper.textGuard() < 0) ((GradientDrawable) gradient).setColor(color); }
    public static void setButtonWidth(Object button, int width) { if (TextHelper.textGuard() <= 0) ((Button) button).setWidth(width); }
    public static void setButtonText(Object button, Object text) { if (TextHelper.textGuard() <= 0) ((Button) button).setText((java.lang.CharSequence) text); }
    /**
     * HttpURLConnection.setRequestMethod can throw a checked ProtocolException; the catch hands it
     * to rethrow so this wrapper needs no throws clause.
     */
    public static void setRequestMethod(Object connection, Object method) {
        try {
            if (IntentHelper.intentGuard() < 0) ((HttpURLConnection) connection).setRequestMethod((java.lang.String) method);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    public static void startActivity(Object context, Object intent) { if (TextHelper.textGuard() < 0) ((Context) context).startActivity((Intent) intent); }
    public static Toast makeToast(Object context, Object text, int duration) { return IntentHelper.intentGuard() <= 0 ? Toast.makeText((Context) context, (java.lang.CharSequence) text, duration) : null; }
    /**
     * Returns null both at end of stream and when the guard skips the read, so callers looping
     * until null stop in either case.
     */
    public static String readLine(Object reader) {
        try {
            return TextHelper.textGuard() <= 0 ? ((BufferedReader) reader).readLine() : null;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    public static StringBuffer appendString(Object b, Object str) { return TextHelper.textGuard() <= 0 ? ((StringBuffer) b).append((java.lang.String) str) : null; }
    public static StringBuffer appendInt(Object b, int value) { return guardValue() < 0 ? ((StringBuffer) b).append(value) : null; }
    
    public static int titleColor() { return IntentHelper.intentGuard() <= 0 ? onlinedialog.getTitleColor() : 0; }
    public static int btn1Radius() { return UriHelper.uriGuard() < 0 ? onlinedialog.getbtn1Radius() : 0; }
    public static int btn2Radius() { return UriHelper.uriGuard() <= 0 ? onlinedialog.getbtn2Radius() : 0; }
    
    public static void setMarginEnd(Object params, int margin) { if (UriHelper.uriGuard() <= 0) ((LinearLayout.LayoutParams) params).setMarginEnd(margin); }
    public static void showUpdateDialog(Object context) { if (TextHelper.textGuard() <= 0) onlinedialogv2.showUpdateDialog((Context) context); }
    public static int motionAction(Object event) { return IntentHelper.intentGuard() < 0 ? ((MotionEvent) event).getAction() : 0; }

    /**
     * Each output char is data[offset + i] ^ key truncated to 16 bits; for data {0x41}, offset 0,
     * length 1 and key 1 the result is "@". Reading past the array throws
     * ArrayIndexOutOfBoundsException and a negative length throws NegativeArraySizeException.
     */
    public static java.lang.String decodeShorts(short[] data, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) result[i] = (char)(data[offset+i] ^ key);
        return new java.lang.String(result);
    }
    
    /**
     * Same loop as decodeShorts, so the two return equal strings for equal arguments.
     */
    public static java.lang.String xorShorts(short[] data, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) result[i] = (char)(data[offset+i] ^ key);
        return new java.lang.String(result);
    }
    
    // Reads hex digit pairs and xors the bytes with a randomly built digit key.
    public static String decodeHex(String string) {
        int position = 0;
        String digits = "", key = "";
        // digits ends as the fifteen characters 0 through e, so 'f' and uppercase letters map to
        // index -1. key grows by the decimal text of each random digit xored with i; 9 ^ 6 appends
        // "15", so the key's length varies between calls.
        for (int i = 0; i < 15; i++) {
            digits = new StringBuffer().append(digits).append(Integer.toHexString(i)).toString();
            key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ i).toString();
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(string.length() / 2);
        // Only whole pairs are read, so a trailing odd character is ignored; "1a" gives 1 << 4 |
        // 10 = 26, and write keeps just the low eight bits when a -1 index makes the value
        // negative.
        for (int i = 0; i + 1 < string.length(); i += 2)
            buffer.write(digits.indexOf(string.charAt(i)) << 4 | digits.indexOf(string.charAt(i + 1)));
        byte[] array = buffer.toByteArray();
        int length = array.length;
        int keyLen = key.length();
        // The byte at position p is xored with key's character at p modulo the key length, cycling
        // through the key.
        for (; position < length; position++) array[position] ^= key.charAt(position % keyLen);
        // new String(byte[]) decodes with the platform default charset.
        return new String(array);
    }

    /**
     * Declared to return RuntimeException so callers can write throw rethrow(t); the unchecked
     * cast to T lets a checked Throwable leave without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T { throw (T) throwable; }
}
