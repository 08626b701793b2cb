// Stand-in for the Paytm PG SDK's web view (the Paytm SDK is not on Maven Central): turns a JSON response into a Bundle of strings.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PaytmWebView extends WebView {
    public PaytmWebView(Context context) {
        super(context);
    }

    public static Bundle b(PaytmWebView view, String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                bundle.putString(key, object.getString(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return bundle;
    }
}
