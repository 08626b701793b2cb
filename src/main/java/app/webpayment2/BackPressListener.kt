/*
 * Reacts to a click in a back-press confirmation dialog by telling the web view model whether
 * leaving was confirmed or cancelled. Confirming also saves a batched event and finishes the
 * activity, while cancelling only dismisses the dialog.
 */
package app.webpayment2

import di.ServiceLocator
import app.webpayment.BaseWebPaymentActivity
import event.sync.EventBatcher
import webview.WebViewEvent
import logging.Logger2
import android.content.DialogInterface

class BackPressListener(private val activity: BaseWebPaymentActivity, private val type: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The branch depends only on the type given at construction, not on the clicked button
        // passed in which.
        when (type) {
            // 0: user confirmed leaving the payment page; any other value dismisses the dialog
            0 -> {
                Logger2.debug(
                    "WebPaymentActivity",
                    "BACK_PRESSED: YES"
                )
                activity.webViewModel.backPressEvent.dispatch(WebViewEvent.BACK_CONFIRMED)
                try {
                    // A failure looking up or saving the event is only logged, so the activity
                    // still finishes.
                    val eventBatcher = ServiceLocator.getInstance().get(EventBatcher::class.java)
                    eventBatcher.saveEvent(eventBatcher.createEvent("WEB_ACTIVITY_BACK_PRESSED"))
                } catch (e: Exception) {
                    Logger2.error(
                        "EventDebug",
                        "error in send event"
                    )
                }
                activity.finish()
            }

            else -> {
                Logger2.debug(
                    "WebPaymentActivity",
                    "BACK_PRESSED: NO"
                )
                activity.webViewModel.backPressEvent.dispatch(WebViewEvent.BACK_CANCELLED)
                dialog.dismiss()
            }
        }
    }
}
