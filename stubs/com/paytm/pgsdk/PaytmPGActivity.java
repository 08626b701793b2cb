// Stand-in for the Paytm PG SDK's payment screen (the Paytm SDK is not on Maven Central): its bank page and the OTP read from an SMS.
package com.paytm.pgsdk;

import android.app.Activity;
import android.webkit.WebView;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaytmPGActivity extends Activity {
    public WebView f;

    /** The OTP in an SMS: its first run of 4 to 8 digits, or the whole text when there is none. */
    public String I(String message) {
        Matcher m = Pattern.compile("(?<!\\d)\\d{4,8}(?!\\d)").matcher(message);
        return m.find() ? m.group() : message;
    }
}
