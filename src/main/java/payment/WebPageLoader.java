/*
 * Holds the web view in a public mutable field, which is null until assigned.
 */
package payment;

import android.webkit.WebView;

/** Loads pages into its web view. */
public class WebPageLoader {
    public WebView webView;
}
