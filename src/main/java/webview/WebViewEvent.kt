/*
 * The back-press outcomes sent through WebViewModel.backPressEvent: confirmed or cancelled.
 */
package webview

enum class WebViewEvent { BACK_CONFIRMED, BACK_CANCELLED }
