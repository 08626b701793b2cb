/*
 * Routes each broadcast this receiver gets to one of fourteen behaviours (kinds 0 to 12, and any
 * other value), each casting the captured target to the one type that behaviour needs. The
 * branches close a web view, fill in or forward SMS text, resume a UPI payment flow, refresh login
 * and profile widgets, handle SMS Retriever results and relay web-page helper events keyed by an
 * eventName extra. No cast sits inside a try block, so a target of the wrong type throws
 * ClassCastException out of onReceive. Only kind 1 uses the private escaping helper, before it
 * builds JavaScript from SMS text.
 */
package app.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.provider.Telephony
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.facebook.login.widget.LoginButton
import com.facebook.login.widget.ProfilePictureView
import com.google.android.gms.common.api.Status
import com.google.common.util.concurrent.U_2
import com.paytm.pgsdk.PaytmPGActivity
import com.paytm.pgsdk.TransactionManager
import com.razorpay.E_2
import com.razorpay.V_2
import com.razorpay.a_2
import easypay.appinvoke.actions.EasypayBrowserFragment
import easypay.appinvoke.actions.j_2
import easypay.appinvoke.actions.k
import easypay.appinvoke.actions.m_2
import easypay.appinvoke.actions.q_2
import easypay.appinvoke.actions.r_2
import easypay.appinvoke.actions.s_2
import easypay.appinvoke.utils.AssistLogs
import events.IntentConsumer
import events.ReceiverCallback
import io.flutter.plugins.urllauncher.WebViewActivity
import payment.EventTracker
import resources.ViewIds
import session.SessionToken
import session.UserProfile
import text.StringFormatter
import tracker.ChangeTracker
import util.AppLogger

/**
 * BroadcastReceiver whose `kind` selects which `onReceive` behaviour runs on the captured `target`.
 */
class BroadcastDispatcher(
    val target: Any,
    val kind: Int,
) : BroadcastReceiver() {
    /**
     * Most branches dereference intent with !!, so a null intent throws for them; only kinds 1, 5
     * and 9 and the fallback tolerate null.
     */
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        when (kind) {
            // The action must equal "close action" exactly; any other action leaves the activity
            // open.
            0 -> if (intent!!.action == "close action") {
                (target as WebViewActivity).finish()
            }
            1 -> {
                val activity = target as PaytmPGActivity
                // Exceptions from SMS parsing, escaping or loadUrl are caught here, tracked under
                // "Redirection" and logged, so they do not leave onReceive.
                try {
                    AssistLogs.printLog("Otp message received", this)
                    if (intent != null && intent.action != null) {
                        if (intent.action == Telephony.Sms.Intents.SMS_RECEIVED_ACTION) {
                            val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent)
                            var message = ""
                            // Message parts are appended in order and the script is loaded once
                            // per part, each time with all the text received so far, so the last
                            // load carries the complete message.
                            for (currentMessage in messages) {
                                message += currentMessage.messageBody
                                AssistLogs.printLog(
                                    "Calling checkSms from broadcast receiver",
                                    this,
                                )
                                // The JavaScript focuses the element with id inp and sets its
                                // value in a zero-delay timeout; the value comes from
                                // activity.I(message), escaped so it cannot close the
                                // single-quoted literal around it.
                                val script =
                                    "javascript:if(document.getElementById('inp')){document.getElementById('inp').focus();setTimeout(function(){document.getElementById('inp').value='" +
                                        escapeForJsString(activity.I(message).toString()) + "'},0);}"
                                activity.f.loadUrl(script)
                            }
                        }
                    }
                } catch (e: Exception) {
                    EventTracker.getInstance().track("Redirection", e.message)
                    e.printStackTrace()
                    AssistLogs.printLog("EXCEPTION", e)
                }
            }
            2 -> {
                // Both actions below end in one of three calls on the transaction manager, chosen
                // by boolean extras; a missing extra counts as false.
                val t = target as TransactionManager
                if ("user_match_result_action" == intent!!.action) {
                    // This runs before any extra is read, passing TransactionManager.d(t) to the
                    // object that u1.b_2.a returns for the application context; context must be
                    // non-null.
                    u1.b_2.a(context!!.applicationContext).d(TransactionManager.d(t))
                    val userMatches = intent.getBooleanExtra("user_matches", false)
                    val upiPaymentPid = TransactionManager.c(t)
                    // Nothing happens when TransactionManager.c(t) or TransactionManager.a(t) is
                    // null; otherwise a match starts the transaction with the latter converted to
                    // Int, and a mismatch hands the first value to TransactionManager.e.
                    if (upiPaymentPid != null) {
                        val requestCode = TransactionManager.a(t) ?: return
                        if (userMatches) {
                            t.startTransaction(upiPaymentPid, requestCode.toInt())
                        } else {
                            TransactionManager.e(t, upiPaymentPid)
                        }
                    }
                } else if ("user_login_status_action".equals(intent.action, ignoreCase = true)) {
                    u1.b_2.a(context!!.applicationContext).d(TransactionManager.d(t))
                    // When the feature flag is false or absent, TransactionManager.f receives the
                    // values of c, a and b, and the branch returns before the login flag is read.
                    if (!intent.getBooleanExtra("feature_available_in_app", false)) {
                        TransactionManager.f(
                            t,
                            TransactionManager.c(t),
                            TransactionManager.a(t),
                            TransactionManager.b(t),
                        )
                        return
                    }
                    // The same outcome rules as the match branch apply, keyed on user_logged_in
                    // instead of user_matches.
                    val userLoggedIn = intent.getBooleanExtra("user_logged_in", false)
                    val upiPaymentPid2 = TransactionManager.c(t)
                    if (upiPaymentPid2 != null) {
                        val requestCode2 = TransactionManager.a(t) ?: return
                        if (userLoggedIn) {
                            t.startTransaction(upiPaymentPid2, requestCode2.toInt())
                        } else {
                            TransactionManager.e(t, upiPaymentPid2)
                        }
                    }
                }
            }
            3 -> {
                // Only the token-changed action acts; the target's view must be a LoginButton, and
                // m() runs on it before k().
                if ("com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED" == intent!!.action) {
                    val accessToken = intent.getParcelableExtra<SessionToken>(
                        "com.facebook.sdk.EXTRA_OLD_ACCESS_TOKEN",
                    )
                    val parcelableExtra = intent.getParcelableExtra<SessionToken>(
                        "com.facebook.sdk.EXTRA_NEW_ACCESS_TOKEN",
                    )
                    val holder = target as ChangeTracker
                    val loginButton = ((holder.view) as LoginButton)
                    loginButton.m()
                    loginButton.k()
                }
            }
            4 -> {
                // Only the profile-changed action acts; the view gets the new profile's id, or
                // null when the new profile extra is absent, and f(true) runs afterwards.
                if ("com.facebook.sdk.ACTION_CURRENT_PROFILE_CHANGED" == intent!!.action) {
                    val oldProfile = intent.getParcelableExtra<UserProfile>("com.facebook.sdk.EXTRA_OLD_PROFILE")
                    val newProfile = intent.getParcelableExtra<UserProfile>("com.facebook.sdk.EXTRA_NEW_PROFILE")
                    val holder = target as ChangeTracker
                    (holder.view as ProfilePictureView).setProfileId(
                        if (newProfile != null) newProfile.id else null,
                    )
                    (holder.view as ProfilePictureView).f(true)
                }
            }
            // This runs for any intent, including null, because neither context nor intent is
            // read.
            5 -> (target as ReceiverCallback).onReceived()
            6 -> {
                val helper = target as V_2
                val activity = helper.a
                // Every retriever broadcast is logged as received before its status is inspected;
                // the extras and the status extra must be present or this branch throws.
                if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent!!.action) {
                    val extras = intent.extras!!
                    val status = extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status
                    E_2.O(a_2.AUTO_READ_OTP_SMS_RETRIEVER_API_RECEIVED_SMS)
                    val statusCode: Int = status.getStatusCode()
                    // Status code 0 is the success code of the Google Play services Status API;
                    // among failures only code 15 is logged as a timeout, and any other code ends
                    // the branch without effect.
                    if (statusCode != 0) {
                        if (statusCode == 15) E_2.O(
                            a_2.AUTO_READ_OTP_SMS_RETRIEVER_API_TIMEOUT,
                        )
                    } else {
                        val consentIntent = extras.get(
                            "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT",
                        ) as Intent?
                        if (consentIntent == null) {
                            val message = extras.get(
                                "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE",
                            ) as String?
                            val receivedIntent = Intent()
                            receivedIntent.putExtra(
                                "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE",
                                message,
                            )
                            helper.r(1001, Activity.RESULT_OK, receivedIntent)
                        } else {
                            // The consent screen is launched only when the activity was started
                            // for a result by an activity in the same package and its local class
                            // name contains CheckoutActivity; otherwise the consent intent is
                            // dropped.
                            val callingActivity = activity.callingActivity
                            if (callingActivity != null &&
                                callingActivity.packageName == activity.packageName &&
                                activity.localClassName.contains(
                                    "CheckoutActivity",
                                )
                            ) {
                                try {
                                    activity.startActivityForResult(consentIntent, 1001)
                                    E_2.O(
                                        a_2.AUTO_READ_OTP_SMS_RETRIEVER_API_SHOWED_ONE_TIME_CONSENT,
                                    )
                                } catch (e: ActivityNotFoundException) {
                                    // A missing handler for the consent intent is logged, not
                                    // rethrown.
                                    E_2.D(
                                        "AutoReadOtpHelper",
                                        "S0",
                                        e.localizedMessage,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            7 -> {
                val t = target as EasypayBrowserFragment
                // The action is matched ignoring case; every other action, including null, leads
                // to S instead of T.
                if ("com.drc.paytm_example.EASYPAY_SINGLE_BANK_CONFIG_DOWNLOADED".equals(
                        intent!!.action,
                        ignoreCase = true,
                    )
                ) {
                    EasypayBrowserFragment.T(t)
                } else {
                    EasypayBrowserFragment.S(t)
                }
            }
            8 -> {
                val t = target as k
                val browser = t.h
                val bankDetails = t.i
                val bundle = intent!!.extras
                // Broadcasts without extras or without an eventName are ignored, as are event
                // names that match no case below.
                if (bundle != null) {
                    val event = bundle.getString("eventName")
                    if (event != null) {
                        when (event) {
                            "nbLoginSubmit" -> k.a(
                                t,
                                bankDetails["submitLogin"] as String?,
                                "submitLogin",
                            )
                            "activatePasswordHelper", "activateNetBankingHelper" -> {
                                // The data0 extra, possibly null, goes to t.e before the
                                // activation is logged with the bank map's id.
                                t.e(bundle.getString("data0"))
                                browser.logEvent("activated", bankDetails["id"] as String?)
                            }
                            "confirmhelper" -> try {
                                // Shows the layout_netbanking view and hides four others; a
                                // NullPointerException from a missing view is swallowed, and the
                                // steps after it are skipped.
                                t.f.findViewById<View>(
                                    ViewIds.layout_netbanking,
                                ).visibility = View.VISIBLE
                                t.b.visibility = View.GONE
                                t.c.visibility = View.GONE
                                t.e.visibility = View.GONE
                                t.d.visibility = View.GONE
                            } catch (ignored: NullPointerException) {
                            }
                            "nbConfirmSubmit" -> {
                                // Handler() binds to the Looper of the thread running onReceive;
                                // j_2(t, 1) is posted 100 ms later only when confirmJs is
                                // non-empty, and nothing runs when it is null or blank of
                                // characters.
                                val handler = Handler()
                                if (!TextUtils.isEmpty(bankDetails["confirmJs"] as CharSequence?)) {
                                    handler.postDelayed(j_2(t, 1), 100)
                                }
                            }
                            "userIdInputHelper" -> browser.logEvent(
                                "negtbanking userid",
                                bankDetails["id"] as String?,
                            )
                            "submitPassword" -> {
                                // Dispatches a synthetic bubbling click on the first element whose
                                // name attribute is 'null', then passes "false" to t.e.
                                t.g.loadUrl(
                                    "javascript:(function(){l=document.getElementsByName('null');e=document.createEvent('HTMLEvents');e.initEvent('click',true,true);l[0].dispatchEvent(e);})()",
                                )
                                t.e("false")
                            }
                        }
                    }
                }
            }
            9 -> {
                val t = target as m_2
                try {
                    AssistLogs.printLog("Otp message received", this)
                    if (intent != null) {
                        // t.j is set for any intent that has an action, before and regardless of
                        // the SMS action check.
                        if (intent.action != null) t.j = true
                        if (intent.action != null && intent.action == Telephony.Sms.Intents.SMS_RECEIVED_ACTION) {
                            val messages2 = Telephony.Sms.Intents.getMessagesFromIntent(intent)
                            var message2 = ""
                            // Each part's sender and the text accumulated so far go to t.c, so t.c
                            // runs once per part with a growing message.
                            for (currentMessage2 in messages2) {
                                val from = currentMessage2.displayOriginatingAddress
                                message2 += currentMessage2.messageBody
                                AssistLogs.printLog(
                                    "Calling checkSms from broadcast receiver",
                                    this,
                                )
                                t.c(message2, from)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Unlike kind 1, failures here are only printed and logged, not tracked.
                    e.printStackTrace()
                    AssistLogs.printLog("EXCEPTION", e)
                }
            }
            10 -> {
                val t = target as q_2
                val bundle = intent!!.extras!!
                // Intent and extras must be non-null; a null or unknown eventName does nothing,
                // and submitPassword clicks the first element whose name is the t.f value, spliced
                // between single quotes.
                when (bundle.getString("eventName")) {
                    "activatePasswordHelper" -> {
                        bundle.getString("data0")
                        t.c.logEvent("activated", t.d["id"] as String?)
                    }
                    "togglePassword" -> {
                        // t.e holds the current shown state; starting from false, the flip makes
                        // it true and installs HideReturnsTransformationMethod so the text shows,
                        // and the next toggle restores masking.
                        val wasShown = t.e
                        t.e = !wasShown
                        t.a.transformationMethod = if (!wasShown) {
                            HideReturnsTransformationMethod.getInstance()
                        } else {
                            PasswordTransformationMethod.getInstance()
                        }
                    }
                    "submitPassword" -> t.b.loadUrl(
                        AppLogger.concat(
                            "javascript:",
                            AppLogger.join(
                                "(function(){l=document.getElementsByName('" + t.f,
                                "');e=document.createEvent('HTMLEvents');e.initEvent('click',true,true);l[0].dispatchEvent(e);})()",
                            ),
                        ),
                    )
                }
            }
            11 -> {
                val t = target as r_2
                val optionsMap = t.d
                val logger = t.c
                val activity = t.a
                // Extras must be present; unrecognised events are ignored.
                when (intent!!.extras!!.getString("eventName")) {
                    "activateProceedHelper" -> {
                        // U_2(3) is queued on the activity's UI thread, so the log call below can
                        // run before it.
                        activity.runOnUiThread(U_2(3))
                        logger.logEvent("activated", optionsMap["id"] as String?)
                    }
                    "proceedProceedHelper" -> {
                        // The receiver held in t.e, when set, is unregistered before the page's
                        // autoSubmitForm is called; the script does nothing if that function is
                        // undefined.
                        if (t.e != null) activity.unregisterReceiver(t.e)
                        t.b.loadUrl("javascript:if(typeof(autoSubmitForm) != 'undefined'){Android.showLog('activating proceedhelper0'); autoSubmitForm();}")
                        logger.logEvent("proceeded", optionsMap["id"] as String?)
                    }
                }
            }
            12 -> {
                val t = target as s_2
                val bundle = intent!!.extras!!
                when (bundle.getString("eventName")) {
                    "activateRadioHelper" -> t.c.logEvent(
                        "activated",
                        t.f["id"] as String?,
                    )
                    "selectRadioOption" -> {
                        val option = bundle.getString("data0")
                        val logger = t.c
                        val map = t.f
                        val eventName: String
                        val value: String?
                        if (option!! == "1") {
                            value = map["value1"] as String?
                            eventName = "selectedOption1"
                            logger.logEvent(eventName, map["id"] as String?)
                        } else {
                            value = map["value2"] as String?
                            eventName = "selectedOption2"
                            logger.logEvent(eventName, map["id"] as String?)
                        }
                        t.b.loadUrl(
                            AppLogger.concat(
                                "javascript:",
                                StringFormatter.concat(
                                    "if(typeof(autoSelectRadio) != 'undefined'){autoSelectRadio('",
                                    value,
                                    "');}",
                                ),
                            ),
                        )
                    }
                    "submit" -> {
                        // Both checks run independently, so when both report checked, t.a gets "0"
                        // and then "1".
                        if (t.d.isChecked()) t.a("0")
                        if (t.e.isChecked()) t.a("1")
                    }
                }
            }
            else -> intent?.let { (target as IntentConsumer).onIntent(it) }
        }
    }

    private fun escapeForJsString(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            if (c.isLetterOrDigit() || c == ' ') {
                sb.append(c)
            } else {
                // Char.code never exceeds 0xFFFF, so padding to four hex digits always gives a
                // complete escape; characters outside the BMP come out as two escaped surrogates.
                sb.append("\\u").append(Integer.toHexString(c.code).padStart(4, '0'))
            }
        }
        return sb.toString()
    }
}
