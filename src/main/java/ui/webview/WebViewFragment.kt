/*
 * Hosts a payment page in a PhWebView and links it to native code through JavaScript interfaces.
 * Once the view exists, onViewCreated builds the bridge objects from an ObjectFactory passed in
 * the arguments, sets up the web view and loads the URL from the arguments. It also watches an
 * activity-scoped WebViewModel: a result closes the host activity, and URL events go to a
 * ResultDispatcher. onDestroy removes the same interface names, destroys the web view and flushes
 * the shared HTTP response cache.
 */
package ui.webview

import android.net.http.HttpResponseCache
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import bridge.BridgeHandler
import bridge.DataStore
import bridge.SmsPermissionHandler
import com.valdano.intent.sdk.widgets.PhWebView
import app.R
import app.callbacks.ResultDispatcher
import app.webview.PaymentWebViewClient
import app.payment.util.WebViewChromeClient
import app.webpayment.BaseWebPaymentActivity
import app.paypage.PayPageContext
import payconfig.PayPageConfigProvider
import payment.PaymentWebviewClientCallback
import factory.InitializationBundle
import factory.ObjectFactory
import logging.Logger
import viewmodel.WebViewModel

/**
 * The fragment is its own PaymentWebviewClientCallback, so it passes itself to the
 * PaymentWebViewClient it installs.
 */
class WebViewFragment : Fragment(), PaymentWebviewClientCallback {

    private lateinit var bridgeHandler: BridgeHandler
    private lateinit var objectFactory: ObjectFactory
    private lateinit var webViewModel: WebViewModel
    lateinit var webView: PhWebView
    private lateinit var dataStore: DataStore

    /**
     * One instance serves both the "SMSManager" and "PermissionManager" interfaces.
     */
    private val smsPermissionHandler: SmsPermissionHandler = SmsPermissionHandler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_web, container, false)
    }

    /**
     * The five names removed here match the ones registered in onViewCreated.
     */
    override fun onDestroy() {
        webView.removeAllViews()
        webView.stopLoading()
        webView.webChromeClient = null
        webView.removeJavascriptInterface("NativeSDK")
        webView.removeJavascriptInterface("NativeStore")
        webView.removeJavascriptInterface("SMSManager")
        webView.removeJavascriptInterface("PermissionManager")
        webView.removeJavascriptInterface("PayPageContext")
        webView.clearHistory()
        webView.destroy()
        flushCache()
        super.onDestroy()
    }

    private fun flushCache() {
        // The cache is looked up in ObjectFactory's registry, keyed by the class's canonical name.
        // If nothing is registered under that key, the method only logs.
        val cacheClassName: String = HttpResponseCache::class.java.canonicalName
        val cache: HttpResponseCache? = ObjectFactory.lookup(cacheClassName)

        if (cache == null) {
            Logger.i("Utils", "http response cache is not installed, can not flush")
        } else {
            cache.flush()
            Logger.debug("Utils", "http response cache is flushed")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved history comes back in onViewCreated through restoreState when the bundle is
        // non-null.
        webView.saveState(outState)
    }

    override fun onStop() {
        webView.removeAllViews()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView = requireView().findViewById(R.id.webView)
        // The arguments must carry the factory under "data_factory"; otherwise the cast throws.
        objectFactory =
            arguments?.getParcelable<ObjectFactory>("data_factory") as ObjectFactory
        // The ViewModelProvider is scoped to requireActivity(), so this view model is shared with
        // the host activity.
        webViewModel = ViewModelProvider(requireActivity()).get(WebViewModel::class.java)

        with(
            objectFactory.getInstance(InitializationBundle::class.java)
        ) {
            // "bridgeCallback" goes into the bundle before BridgeHandler and DataStore are built
            // from it, so both can see the activity.
            if (activity is BaseWebPaymentActivity) {
                put("bridgeCallback", activity as BaseWebPaymentActivity)
            }
            bridgeHandler =
                objectFactory.get(BridgeHandler::class.java, this)
            dataStore =
                objectFactory.get(DataStore::class.java, this)
        }

        with(this.webView) {

            this.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            this.webChromeClient = WebViewChromeClient(3)

            this.addJavascriptInterface(
                (ObjectFactory.lookup<PayPageContext>("payPageContext") ?: PayPageContext()).apply {
                config =
                    objectFactory.getInstance(PayPageConfigProvider::class.java).provideConfig()
            },
                "PayPageContext")
            this.addJavascriptInterface(dataStore, "NativeStore")
            this.addJavascriptInterface(bridgeHandler, "NativeSDK")
            this.addJavascriptInterface(smsPermissionHandler, "SMSManager")
            this.addJavascriptInterface(smsPermissionHandler, "PermissionManager")
            this.webViewClient = PaymentWebViewClient(this@WebViewFragment)

            // Passing true clears the disk cache files as well.
            this.clearCache(true)

            // The bundle is null on a first creation, so state is restored only on re-creation.
            savedInstanceState?.let {
                this.restoreState(it)
            }
        }

        // Any value emitted here finishes the host activity.
        webViewModel.resultLiveData.observe(viewLifecycleOwner, Observer {
            activity?.finish()
        })
        // Scripts for the page (the bridge's callbacks) run in this fragment's web view.
        webViewModel.urlEvents.observe(viewLifecycleOwner, ResultDispatcher(this, 0))

        arguments?.getString("URL").let {
            webView
                .apply {
                    settings?.apply {
                        // LOAD_DEFAULT lets cached responses be used according to their HTTP cache
                        // headers.
                        cacheMode = WebSettings.LOAD_DEFAULT
                    }
                    this.loadUrl(it)
                }
        }
    }
}
