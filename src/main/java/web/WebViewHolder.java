/*
 * A mutable holder for a screen's WebView, null until assigned.
 */
package web;

import android.webkit.WebView;

/** Holds a screen's web view. */
public class WebViewHolder {
    public WebView webView;
}
