/*
 * The client reaches the codec through api.registrar.codec(); the instance manager and messenger
 * are kept untyped as Any.
 */
package app.webview2

import android.webkit.WebViewClient

/** The WebViewClient whose callbacks go to Dart through its API's registrar. */
open class WebViewClientImpl(val api: Api) : WebViewClient() {
  class Api(val registrar: Registrar)

  /** What the API sends with: the instance manager, the messenger and the codec. */
  class Registrar(val instanceManager: Any, val binaryMessenger: Any, private val codec: io.flutter.plugin.common.MessageCodec<Any?>) {
    fun codec(): io.flutter.plugin.common.MessageCodec<Any?> = codec
  }
}
