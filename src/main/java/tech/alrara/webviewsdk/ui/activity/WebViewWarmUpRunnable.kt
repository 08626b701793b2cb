package tech.alrara.webviewsdk.ui.activity

class WebViewWarmUpRunnable(
    @JvmField val activity: AlraraCheckoutMainActivity,
    @JvmField val mode: Int
) : Runnable {
    override fun run() {
        // 0: warm up the web view, 1: hide the loading state after a short delay, otherwise hide it now
        when (mode) {
            0 -> activity.webView.evaluateJavascript("console.log('WebView warmed up');", null)
            // Mode 1 reposts itself as mode 2, so the loading state hides about 50 ms later.
            1 -> activity.webView.postDelayed(WebViewWarmUpRunnable(activity, 2), 50L)
            else -> activity.hideLoadingState()
        }
    }
}
