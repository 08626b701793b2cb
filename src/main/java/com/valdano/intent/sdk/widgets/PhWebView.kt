package com.valdano.intent.sdk.widgets

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The SDK's payment page view. */
class PhWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
