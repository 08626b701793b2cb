/*
 * Hosts the web payment page and links it to native app intents. invokeAppIntent opens a deep link
 * in another app and reports the outcome through onBridgeCallBack, which escapes its arguments and
 * posts a JavaScript command to the WebViewModel's urlEvents. onCreate must run first: it assigns
 * the lateinit objectFactory and webViewModel that onBridgeCallBack reads, starts background event
 * syncing, and installs an HTTP response cache unless one is already registered in
 * AppContextHolder. Results of launched activities go to ResultDispatcher. Back presses are
 * counted and then confirmed in a dialog.
 */
package app.webpayment

import analytics.EventReporter
import android.content.Intent
import android.net.Uri
import android.net.http.HttpResponseCache
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.callbacks.ResultDispatcher
import app.webpayment2.BackPressListener
import backpress.BackPressTracker
import bridge.PaymentBridge
import command.JsCommand
import config.ConfigProvider
import event.sync.AppContextHolder
import event.sync.EventBatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import event.sync.ObjectMap
import format.StringFormatter
import logging.Logger2
import paymentsdk.R
import response.ResponseCode
import java.io.File
import webview.WebViewModel

abstract class BaseWebPaymentActivity : AppCompatActivity(), PaymentBridge {
    /**
     * These two fields hold the callback name and session of the latest invokeAppIntent call, and
     * each call overwrites them.
     */
    var callbackName: String? = null
    var sessionId: String? = null
    lateinit var objectFactory: AppContextHolder
    val backPressState = BackPressTracker()
    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity starts.
     */
    val intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultDispatcher(this, 16)
    )
    lateinit var webViewModel: WebViewModel

    fun invokeAppIntent(
        sessionId: String?,
        intentUrl: String,
        pkgName: String?,
        callbackName: String?
    ) {
        Logger2.debug(CLASSNAME, "invoking app intent, url=$intentUrl", null)
        // Any exception here, from parsing the Uri through launching, becomes a GENERIC_EXCEPTION
        // payload sent to the page's callback.
        try {
            this.callbackName = callbackName
            this.sessionId = sessionId
            val deepLinkUri: Uri = Uri.parse(intentUrl)
            Logger2.info(CLASSNAME, String.format("request activity start for result for uri = {%s}.", deepLinkUri))
            val intent = Intent(
                "android.intent.action.VIEW",
                deepLinkUri
            )
            // A null or blank package name leaves the intent implicit, so any installed app that
            // handles the URI can receive it.
            if (pkgName != null && !pkgName.isBlank()) {
                intent.setPackage(pkgName)
            }
            // While the activity is finishing, nothing is launched and no callback is sent.
            if (!this.isFinishing()) {
                Logger2.info(CLASSNAME, String.format("starting activity for intent = {%s}.", intent))
                if (intent.resolveActivity(this.getPackageManager()) != null) {
                    val appIntentLaunchStartedResponse =
                        easypay.appinvoke.entity.c_2.a(ResponseCode.APP_INTENT_LAUNCH_SUCCESS, null)
                    EventReporter.report("SUCCESS", appIntentLaunchStartedResponse)
                    // The success payload goes in the response position and error stays null. The
                    // failure branches put their payload in the error position instead.
                    this.onBridgeCallBack(callbackName, null, null, sessionId, appIntentLaunchStartedResponse)
                    // The callback is sent before the launch. If launch then throws, the page
                    // receives success followed by a second, error callback from the catch.
                    this.intentLauncher.launch(intent)
                } else {
                    Logger2.debug(
                        CLASSNAME,
                        "no pkg found to launch intent",
                        null
                    )
                    EventReporter.report(
                        "FAILED",
                        "INTENT_RESOLVE_ACTIVITY_NULL"
                    )
                    val appIntentLaunchFailedResponse =
                        easypay.appinvoke.entity.c_2.a(
                            ResponseCode.APP_INTENT_LAUNCH_FAILED,
                            "INTENT_RESOLVE_ACTIVITY_NULL"
                        )
                    this.onBridgeCallBack(callbackName, appIntentLaunchFailedResponse, null, sessionId, null)
                }
            }
        } catch (ex: Exception) {
            Logger2.debug(CLASSNAME, "error in invokeAppIntent", ex)
            EventReporter.report("FAILED", ex.localizedMessage)
            val genericExceptionResponse =
                easypay.appinvoke.entity.c_2.a(ResponseCode.GENERIC_EXCEPTION, ex.localizedMessage)
            this.onBridgeCallBack(callbackName, genericExceptionResponse, null, sessionId, null)
        }
    }

    /**
     * Posts "javascript:callbackName('error', 'param2', 'sessionId', 'response')" to the page, with
     * every argument except the callback name escaped; nothing is posted while finishing.
     */
    fun onBridgeCallBack(
        callbackName: String?,
        error: String?,
        param2: String?,
        sessionId: String?,
        response: String?
    ) {
        // Fails when the factory holds no config
        objectFactory.get(ConfigProvider::class.java).javaClass
        val command: String = StringFormatter.format(
            5,
            "javascript:%s('%s'  , '%s' , '%s' , '%s')",
            "format(format, *args)",
            arrayOf<Any?>(
                callbackName,
                escapeJsString(error),
                escapeJsString(param2),
                escapeJsString(sessionId),
                escapeJsString(response)
            )
        )
        Logger2.info(CLASSNAME, "onBridgeCallBack: $command")
        if (!this.isFinishing) {
            webViewModel.urlEvents.post(JsCommand(command))
        }
    }

    /**
     * Returns null for null input. Otherwise it escapes each char that could end a quoted
     * JavaScript string, break a line or form HTML markup, using a backslash sequence.
     */
    private fun escapeJsString(value: String?): String? {
        if (value == null) {
            return null
        }
        // Sixteen spare chars leave room for a few escapes before the builder has to grow.
        val sb = StringBuilder(value.length + 16)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\u2028', '\u2029', '<', '>', '%', '&' -> sb.append(String.format("\\u%04x", c.code))
                else -> if (c < ' ') sb.append(String.format("\\u%04x", c.code)) else sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * The press is recorded before the dialog opens. super.onBackPressed is not called, so the
     * press alone does not close the activity. The listener built with 0 handles yes and the one
     * built with 1 handles no.
     */
    override fun onBackPressed() {
        backPressState.record()
        val builder = AlertDialog.Builder(this)
        // Cancelling the dialog, for example with a tap outside it, only dismisses it, and neither
        // button listener runs.
        builder.setOnCancelListener { dialog -> dialog.dismiss() }
        builder.setMessage(getString(R.string.payment_cancel_confirmation))
        builder.setPositiveButton(getString(R.string.yes), BackPressListener(this, 0))
        builder.setNegativeButton(getString(R.string.no), BackPressListener(this, 1))
        builder.create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activty_web_payment)
        objectFactory = getIntent().getParcelableExtra<AppContextHolder>("data_factory")
        webViewModel = ViewModelProvider(this)[WebViewModel::class.java]
        // This must be set before the cache setup below, which reads appContext to find the cache
        // directory.
        AppContextHolder.appContext = this.getApplicationContext()
        // Stores the factory in its own ObjectMap under the key ObjectFactory.
        objectFactory.get(ObjectMap::class.java).put("ObjectFactory", objectFactory)
        // The event queue syncs in the background while the SDK's screens are in use.
        CoroutineScope(Dispatchers.IO).launch { objectFactory.get(EventBatcher::class.java).syncEvents() }
        // The lookup by canonical class name lets setup run only while no cache is registered. A
        // failure leaves it unregistered, so a later onCreate tries again.
        if (AppContextHolder.lookup<HttpResponseCache>(HttpResponseCache::class.java.getCanonicalName()) == null) {
            try {
                Logger2.info("Utils", "trying to setup http cache ...")
                // An already installed cache is reused and only registered. install runs only when
                // none exists.
                val cache: HttpResponseCache? = HttpResponseCache.getInstalled()
                if (cache == null) {
                    val context = AppContextHolder.appContext
                    objectFactory.get(ConfigProvider::class.java).javaClass
                    val cacheDir = File(context.getCacheDir(), "phonepesdkcache")
                    objectFactory.get(ConfigProvider::class.java).javaClass
                    val message = String.format("trying to setup http cache in dir = {%s}.", cacheDir)
                    Logger2.info("Utils", message)
                    // Capacity is 1 MiB: 1 * 1024 * 1024 = 1,048,576 bytes.
                    HttpResponseCache.install(cacheDir, (1 * 1024 * 1024).toLong())
                }
                Logger2.info("Utils", "http response cache is installed")
                AppContextHolder.register(
                    HttpResponseCache::class.java.getCanonicalName(),
                    HttpResponseCache.getInstalled()
                )
            } catch (ex: Exception) {
                // The failure message is built but not logged
                val message = "IOException caught , http response cache installation failed. exception message = {" + ex.message + "}"
            }
        }
    }

    companion object {
        const val FLAG_NONE = 0
        private const val CLASSNAME: String = "WebPaymentActivity"
    }
}
