package tech.alrara.webviewsdk.ui.activity

/** The runnable's other name, used by SwitchedAction. */
typealias b_2 = WebViewWarmUpRunnable
