/*
 * Gathers unrelated helpers: a one-dimensional barcode renderer in the abstract class body, and
 * static utilities in its companion. For rendering, encode takes the subclass's encodeToBits
 * output and the margin from getDefaultMargin or the hints, then paints bars into a fixed-height
 * BitMatrix. The companion helpers cover input-method extras, Flutter message-channel setup,
 * completing a coroutine continuation, JSON conversion, billing bundle parsing, query-string and
 * RSA encoding, device checks, share attachments and hash-set sizing. The only mutable field is
 * pendingCount. bundleToQueryString, logException, logDebug and isNetworkConnected are
 * @Synchronized, so they share the companion object's lock and never run at the same time.
 */
package app.payment.util

import events.AppLogger
import purchases.PurchaseResult
import screen.RoundedCornerInfo
import api.ApiService
import webview.SslCertificateDNameApi
import webview.SslCertificateDNameCodec
import webview.SslCertificateDNameHandler
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import billing.BillingStatus as BillingResult
import billing.BillingStatuses as BillingResults
import graph.AccessToken
import graph.AccessTokenManagerProvider
import graph.ApplicationContextProvider
import graph.FacebookException
import graph.GraphRequest
import graph.HttpMethod
import graph.GraphResponseCallback
import graph.StagingResourceFile
import androidx.datastore.preferences.protobuf.k0_2
import androidx.lifecycle.ViewModel
import com.facebook.appevents.InternalAppEventsLogger
import com.google.android.gms.internal.play_billing.zze
import com.google.common.primitives.Ints
import com.google.common.util.concurrent.AbstractFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.X_2
import jobs.CompletionResult
import jobs.CoroutineDelay
import jobs.SuspendCancelledException
import easypay.appinvoke.entity.b_2
import graphutil.GraphRequestCallback
import graphutil.GraphRequestHelper
import graphutil.ShareImageAttachment
import graphutil.ShareImageUtils
import scopes.CoroutineContinuation
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.BasicMessageChannel
import payment.EventTracker as AnalyticsTracker
import barcode.BarcodeWriter
import barcode.EncodeHintType
import matrix.BitMatrix
import sharemodel.SharePhotoContent
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.method.TransformationMethod
import android.util.Base64
import android.util.Log
import android.view.Display
import android.view.inputmethod.EditorInfo
import java.io.File
import java.io.FileNotFoundException
import java.lang.reflect.Array as ReflectArray
import java.lang.reflect.Modifier
import java.net.URLEncoder
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.EnumMap
import java.util.UUID
import java.util.concurrent.Executor
import javax.crypto.Cipher
import org.json.JSONArray
import org.json.JSONObject

/**
 * Subclasses provide the bit pattern through encodeToBits and may override getDefaultMargin; the
 * remaining abstract members are text-input hooks that encode does not use.
 */
abstract class PaymentUtils : BarcodeWriter {

    /**
     * For 95 bits and margin 10, width is max(200, 105) = 200, barWidth is 200 / 105 = 1 and left
     * is (200 - 95) / 2 = 52. For 67 bits, barWidth is 200 / 77 = 2 and left is (200 - 134) / 2 =
     * 33, so the code stays centred.
     */
    override fun encode(contents: String, format: Int, hints: EnumMap<EncodeHintType, *>): BitMatrix {
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }
        val marginSize = getDefaultMargin()
        val marginKey = EncodeHintType.MARGIN
        // A MARGIN hint overrides the default; its value goes through toString().toInt(), so a
        // non-numeric hint throws NumberFormatException.
        val margin = if (hints.containsKey(marginKey)) hints[marginKey].toString().toInt() else marginSize
        val bits = encodeToBits(contents)
        // When the bits plus margin exceed 200, the width grows to fit them, and barWidth then
        // comes out as 1.
        val width = Math.max(200, bits.size + margin)
        // This always evaluates to 200, so every matrix is 200 rows tall.
        val height = maxOf(1, 200)
        // Width of one module, scaled so the code plus margin fills the matrix
        val barWidth = width / (bits.size + margin)
        val left = (width - bits.size * barWidth) / 2
        val bitMatrix = BitMatrix(width, height)
        var x = left
        for (it in bits) {
            // A true bit is a bar that fills all rows for barWidth columns; a false bit only moves
            // x forward, leaving a gap.
            if (it) {
                bitMatrix.setRegion(x, 0, barWidth, height)
            }
            x += barWidth
        }
        return bitMatrix
    }

    companion object {
        /**
         * Shared counter that decrementPendingCount lowers but never takes below zero.
         */
        @JvmField
        var pendingCount: Int = 0

        @JvmStatic
        fun putSurroundingText(info: EditorInfo, sequence: CharSequence?, selectionHead: Int, selectionEnd: Int) {
            // The extras Bundle is created on demand, so the three puts below always have a
            // target.
            if (info.extras == null) {
                info.extras = Bundle()
            }
            // A non-null sequence is copied into a SpannableStringBuilder; a null sequence is
            // stored as null under the same key.
            val spannableStringBuilder = if (sequence != null) SpannableStringBuilder(sequence) else null
            // The values are stored under the EditorInfoCompat key names so that readers using
            // those keys can find them.
            info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannableStringBuilder)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
        }

        @JvmStatic
        fun setUpSslCertificateDName(binaryMessenger: BinaryMessenger, api: SslCertificateDNameApi?) {
            val holder = api?.holder
            // One codec is shared by all four channels; with no api, a fresh
            // SslCertificateDNameCodec(0) is still built so the channels can be constructed.
            val codec = if (holder != null) holder.codec else SslCertificateDNameCodec(0)
            BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getCName", codec
            ).let { channel ->
                if (api != null) {
                    // The handler's second argument picks which name getter answers: 0 to 3 match
                    // the getCName, getDName, getOName and getUName channels in order.
                    channel.setMessageHandler(SslCertificateDNameHandler(api, 0))
                } else {
                    // A null api clears every handler, which unregisters all four channels at
                    // once.
                    channel.setMessageHandler(null)
                }
            }
            BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getDName", codec
            ).let { channel ->
                if (api != null) {
                    channel.setMessageHandler(SslCertificateDNameHandler(api, 1))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getOName", codec
            ).let { channel ->
                if (api != null) {
                    channel.setMessageHandler(SslCertificateDNameHandler(api, 2))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getUName", codec
            ).let { channel ->
                if (api != null) {
                    channel.setMessageHandler(SslCertificateDNameHandler(api, 3))
                } else {
                    channel.setMessageHandler(null)
                }
            }
        }

        // Invokes the block and completes the continuation with its result unless the block suspended.
        @JvmStatic
        fun runSuspendBlock(
            continuation: CoroutineContinuation,
            receiver: CoroutineContinuation,
            function: Function2<CoroutineContinuation, CoroutineContinuation, Any?>
        ): Any? {
            // Any Throwable other than SuspendCancelledException becomes a failed CompletionResult
            // and is then handled like a normal result.
            val result = try {
                function.invoke(receiver, continuation)
            } catch (e: SuspendCancelledException) {
                // For a cancellation, the wrapped cause fails the continuation and is also
                // rethrown to the caller; the cause must not be null.
                val cancellationCause = e.cause!!
                continuation.resumeWithFailure(CompletionResult(false, cancellationCause))
                throw cancellationCause
            } catch (e: Throwable) {
                CompletionResult(false, e)
            }
            val suspended = COROUTINE_SUSPENDED
            // When the block itself suspended, the marker is passed up untouched and the
            // continuation is not touched.
            if (result === suspended) return suspended
            val state = continuation.prepareResult(result)
            // prepareResult may report PENDING; the caller then sees the suspended marker and
            // finishCall is skipped.
            if (state === CoroutineDelay.PENDING) return suspended
            continuation.finishCall()
            // A failed state is thrown only after finishCall, so the call is closed out before the
            // exception leaves.
            if (state is CompletionResult) throw state.cause!!
            // Any other state is unwrapped into the plain value returned to the caller.
            return CoroutineDelay.unwrap(state)
        }

        @JvmStatic
        fun toJsonValue(o: Any?): Any? {
            if (o == null) {
                return JSONObject.NULL
            }
            return try {
                // Values that are already JSON types are returned as they are, not copied.
                if (o is JSONArray) {
                    o
                } else if (o is JSONObject) {
                    o
                } else if (o == JSONObject.NULL) {
                    o
                } else if (o is Collection<*>) {
                    val jsonArray = JSONArray()
                    o.forEach { item ->
                        jsonArray.put(toJsonValue(item))
                    }
                    return jsonArray
                } else if (o.javaClass.isArray) {
                    val jsonArray = JSONArray()
                    val length = ReflectArray.getLength(o)
                    for (i in 0 until length) {
                        jsonArray.put(toJsonValue(ReflectArray.get(o, i)))
                    }
                    return jsonArray
                } else if (o is Map<*, *>) {
                    val jsonObject = JSONObject()
                    for (entry in o.entries) {
                        // Each key must be a String. Any other key throws ClassCastException,
                        // which the catch below turns into null for the whole map.
                        jsonObject.put(entry.key as String, toJsonValue(entry.value))
                    }
                    return jsonObject
                } else if (o is Boolean || o is Byte || o is Char || o is Double || o is Float || o is Int || o is Long || o is Short) {
                    o
                } else if (o is String) {
                    o
                } else {
                    // Any other object from a java.* package becomes its toString() text, for
                    // example a java.math.BigDecimal; an object from any other package becomes
                    // null.
                    if (o.javaClass.getPackage().name.startsWith("java.")) o.toString() else null
                }
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun parseOwnedItemsResult(bundle: Bundle?, methodName: String): PurchaseResult {
            val defaultResult = BillingResults.UNKNOWN
            if (bundle == null) {
                zze.zzl("BillingClient", "$methodName got null owned items list")
                return PurchaseResult(defaultResult, 54, 2)
            }
            val responseCode = zze.zzb(bundle, "BillingClient")
            val debugMessage = zze.zzh(bundle, "BillingClient")
            val builder = BillingResult.newBuilder()
            builder.responseCode = responseCode
            builder.debugMessage = debugMessage
            val builtResult = builder.build()
            if (responseCode != 0) {
                zze.zzl("BillingClient", "$methodName failed. Response code: $responseCode")
                // Only this branch returns the result built from the bundle's own response code
                // and debug message; the other failures return BillingResults.UNKNOWN.
                return PurchaseResult(builtResult, 23, 2)
            }
            // All three keys must be present before any list is read.
            if (!bundle.containsKey("INAPP_PURCHASE_ITEM_LIST") || !bundle.containsKey("INAPP_PURCHASE_DATA_LIST") || !bundle.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                zze.zzl("BillingClient", "Bundle returned from $methodName doesn't contain required fields.")
                return PurchaseResult(defaultResult, 55, 2)
            }
            val skuList = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")
            val purchaseDataList = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST")
            val signatureList = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST")
            return when {
                skuList == null -> {
                    zze.zzl("BillingClient", "Bundle returned from $methodName contains null SKUs list.")
                    PurchaseResult(defaultResult, 56, 2)
                }
                purchaseDataList == null -> {
                    zze.zzl("BillingClient", "Bundle returned from $methodName contains null purchases list.")
                    PurchaseResult(defaultResult, 57, 2)
                }
                signatureList != null -> PurchaseResult(BillingResults.OK, 1, 2)
                else -> {
                    zze.zzl("BillingClient", "Bundle returned from $methodName contains null signatures list.")
                    PurchaseResult(defaultResult, 58, 2)
                }
            }
        }

        @JvmStatic
        @Synchronized
        fun bundleToQueryString(bundle: Bundle): String? {
            return try {
                logDebug("Extracting Strings from Bundle...")
                val stringBuffer = StringBuffer()
                var first = true
                // Pairs are joined with '&' in keySet order; for example a="1" and b="x y" give
                // "a=1&b=x+y".
                for (key in bundle.keySet()) {
                    if (first) {
                        first = false
                    } else {
                        stringBuffer.append("&")
                    }
                    val encodedKey = URLEncoder.encode(key, "UTF-8")
                    // getString returns null for a missing or non-string value. Encoding null
                    // throws, and the catch then makes the whole result null.
                    val encodedValue = URLEncoder.encode(bundle.getString(key), "UTF-8")
                    stringBuffer.append(encodedKey)
                    stringBuffer.append("=")
                    stringBuffer.append(encodedValue)
                }
                // The full encoded string, values included, goes to the debug log when logging is
                // on.
                logDebug("URL encoded String is " + stringBuffer.toString())
                stringBuffer.toString()
            } catch (e: Exception) {
                logException(e)
                null
            }
        }

        @JvmStatic
        fun encryptWithPublicKey(textToEncrypt: String, publicKey: String): String {
            return try {
                // The key is Base64 of an X.509 SubjectPublicKeyInfo; flag 2 is Base64.NO_WRAP,
                // here and for the output.
                val keyBytes = Base64.decode(publicKey, 2)
                val keySpec = X509EncodedKeySpec(keyBytes)
                val key = KeyFactory.getInstance("RSA").generatePublic(keySpec)
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING")
                // Mode 1 is Cipher.ENCRYPT_MODE.
                cipher.init(1, key)
                val bytes = textToEncrypt.toByteArray(kotlin.text.Charsets.UTF_8)
                // PKCS#1 v1.5 padding limits the UTF-8 input to the key's byte length minus 11;
                // longer text throws and falls into the catch.
                Base64.encodeToString(cipher.doFinal(bytes), 2)
            } catch (e: Exception) {
                // Every failure is printed and turned into an empty string, so callers must check
                // for an empty result and not an exception.
                e.printStackTrace()
                ""
            }
        }

        @JvmStatic
        @Synchronized
        fun logException(e: Exception) {
            e.printStackTrace()
        }

        @JvmStatic
        @Synchronized
        fun logDebug(str: String) {
            // Messages are written only while the flag k0_2.b is set; otherwise logDebug does
            // nothing.
            if (k0_2.b) {
                Log.d("PGSDK", str)
            }
        }

        @JvmStatic
        @Synchronized
        fun isNetworkConnected(context: Context): Boolean {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A missing manager or no
            // active network both give false.
            val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
            if (connectivityManager == null) return false
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo == null) return false
            return activeNetworkInfo.isConnected
        }

        // Writes runs of alternating values starting at index and returns the total length written.
        @JvmStatic
        fun fillAlternatingRuns(bits: BooleanArray, index: Int, runLengths: IntArray, value: Boolean): Int {
            // With runLengths [2, 1, 3], value true and index 0, positions 0 to 5 become T T F T T
            // T and 6 is returned. The array must have room for index plus the sum of all runs.
            var position = index
            var currentValue = value
            var sum = 0
            for (length in runLengths) {
                for (i in 0 until length) {
                    bits[position] = currentValue
                    position++
                }
                sum += length
                currentValue = !currentValue
            }
            return sum
        }

        @JvmStatic
        fun isPaytmInstalled(activity: Activity): Boolean {
            val packageManager = activity.packageManager
            return try {
                packageManager.getPackageInfo("net.one97.paytm", 0)
                AnalyticsTracker.getInstance().track("Paytm_App_exists", "AppInvoke", "exist", "true")
                true
            } catch (e: Exception) {
                AnalyticsTracker.getInstance().track("Paytm_App_exists", "AppInvoke", "exist", "false")
                logDebug("Paytm app not installed")
                false
            }
        }

        @JvmStatic
        fun checkProvidesNotNull(o: Any?) {
            if (o == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun createViewModel(modelClass: Class<*>): ViewModel {
            return try {
                val declaredConstructor = modelClass.getDeclaredConstructor()
                if (Modifier.isPublic(declaredConstructor.modifiers)) {
                    try {
                        declaredConstructor.newInstance() as ViewModel
                    } catch (e: InstantiationException) {
                        throw RuntimeException("Cannot create an instance of $modelClass", e)
                    } catch (e: IllegalAccessException) {
                        throw RuntimeException("Cannot create an instance of $modelClass", e)
                    }
                } else {
                    throw RuntimeException("Cannot create an instance of $modelClass")
                }
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }

        @JvmStatic
        fun decrementPendingCount() {
            // The count is read once, then lowered only when it is positive, so it floors at zero.
            val i = pendingCount
            if (i > 0) {
                pendingCount = i - 1
            }
        }

        @JvmStatic
        fun refreshCurrentAccessToken() {
            val lastRefresh = AccessToken.lastRefresh
            // With no current token there is nothing to refresh, and the method returns.
            val currentAccessToken = k0_2.v() ?: return
            // When k0_2.B() is false, refresh goes through the token manager; otherwise a graph
            // request is sent with the current token string.
            if (!k0_2.B()) {
                AccessTokenManagerProvider.instance.tokenManager().refreshToken(null, true)
                return
            }
            GraphRequestHelper.executeRequest(GraphResponseCallback(2), currentAccessToken.token)
        }

        @JvmStatic
        fun createPhotoAttachments(content: SharePhotoContent?, appCallId: UUID): ArrayList<Any?>? {
            // Null content or a null photo list gives null rather than an empty list.
            val photos = content?.photos ?: return null
            val list = ArrayList<ShareImageAttachment>()
            photos.forEach { photoContent ->
                val bitmap = photoContent?.bitmap
                val imageUri = photoContent?.imageUri
                // A bitmap takes priority over an image URI; a photo that has neither, or is null,
                // is skipped.
                val attachment = if (bitmap != null) {
                    ShareImageUtils.createBitmapAttachment(appCallId, bitmap)
                } else if (imageUri != null) {
                    ShareImageUtils.createUriAttachment(appCallId, imageUri)
                } else null
                if (attachment != null) {
                    list.add(attachment)
                }
            }
            // Names are collected before cleanUp runs on the attachments, so only the names are
            // returned.
            val attachmentNameList = list.map { it.attachmentName }
            ShareImageUtils.cleanUp(list)
            return ArrayList<Any?>(attachmentNameList)
        }

        @JvmStatic
        fun getRoundedCornerInfo(display: Display, cornerPosition: Int): RoundedCornerInfo? {
            // Display.getRoundedCorner exists only from API 31 (S), so older devices always get
            // null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return null
            val roundedCorner = display.getRoundedCorner(cornerPosition)
            if (roundedCorner == null) return null
            val position = roundedCorner.position
            // Only positions 0 to 3 are accepted, and each maps to itself; any other value throws.
            val mappedPosition = if (position == 0) 0 else if (position == 1) 1 else if (position == 2) 2 else if (position == 3) 3 else throw IllegalArgumentException("Invalid position: ${roundedCorner.position}")
            val radius = roundedCorner.radius
            val center = roundedCorner.center
            return RoundedCornerInfo(mappedPosition, radius, center)
        }

        @JvmStatic
        fun getFileExtension(uri: Uri?): String? {
            if (uri == null) return null
            val uriString = uri.toString().substringAfterLast('/')
            val dotIndex = uriString.lastIndexOf('.')
            if (dotIndex == -1) return null
            return uriString.substring(dotIndex)
        }

        @JvmStatic
        fun hashCodeOfSet(set: Set<*>): Int {
            var sum = 0
            for (element in set) {
                sum += element?.hashCode() ?: 0
            }
            return sum
        }

        @JvmStatic
        fun createWebService(baseUrl: String, userAgent: String, md5: String, ipAddress: String): ApiService? {
            return try {
                // The map holds the user agent, IP address and the md5 value under "fingerPrint".
                // baseUrl is not placed in it.
                val infoMap: Map<String, String> = mapOf(
                    Pair("user_agent", userAgent),
                    Pair("ipAddress", ipAddress),
                    Pair("fingerPrint", md5)
                )
                ApiService(infoMap)
            } catch (e: Exception) {
                // Construction failures are logged and reported as null rather than thrown.
                Log.e("CoreAppWebService", "Error creating CoreAppWebService: ${e.message}", e)
                null
            }
        }

        @JvmStatic
        fun logShareDialogResult(postId: String, error: String?) {
            val applicationContext = ApplicationContextProvider.getContext()
            val internalAppEventsLogger = InternalAppEventsLogger(applicationContext)
            // The bundle comes from AppLogger with the outcome event name and the post id; an
            // error message is added only when one is given.
            val bundle = AppLogger.createBundle("fb_share_dialog_outcome", postId)
            if (error != null) {
                bundle.putString("error_message", error)
            }
            internalAppEventsLogger.logEventImplicitly("fb_share_dialog_result", bundle)
        }

        @JvmStatic
        fun <E> newHashSetWithExpectedSize(expectedSize: Int): HashSet<E?> {
            // Sizes below 3 are first passed to b_2.e with the name "expectedSize" and then get
            // capacity size + 1.
            val capacity = if (expectedSize < 3) {
                b_2.e(expectedSize, "expectedSize")
                expectedSize + 1
            } else if (expectedSize < Ints.MAX_POWER_OF_TWO) {
                (expectedSize / 0.75f + 1.0f).toInt()
            } else {
                Integer.MAX_VALUE
            }
            return HashSet<E?>(capacity)
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun createStagingResourceRequest(accessToken: AccessToken?, imageUri: Uri, callback: GraphRequestCallback?): GraphRequest {
            val path = imageUri.path
            // A file URI with a path is opened read-only, which throws FileNotFoundException if
            // the file is missing. A file URI with a null path falls through and is rejected
            // below.
            if ("file".equals(imageUri.scheme, ignoreCase = true) && path != null) {
                val stagingResourceFile = StagingResourceFile(ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY))
                val bundle = Bundle(1)
                bundle.putParcelable("file", stagingResourceFile)
                return GraphRequest(accessToken, "me/staging_resources", bundle, HttpMethod.POST, callback)
            }
            // Any scheme other than file or content throws FacebookException; both accepted
            // schemes POST to me/staging_resources with one "file" parameter.
            if (!"content".equals(imageUri.scheme, ignoreCase = true)) {
                throw FacebookException("The image Uri must be either a file:// or content:// Uri")
            }
            val stagingResourceFile = StagingResourceFile(imageUri)
            val bundle = Bundle(1)
            bundle.putParcelable("file", stagingResourceFile)
            return GraphRequest(accessToken, "me/staging_resources", bundle, HttpMethod.POST, callback)
        }

        @JvmStatic
        fun rejectionPropagatingExecutor(executor: Executor, future: AbstractFuture<*>): Executor {
            // The direct executor is returned as it is; any other executor is wrapped in X_2
            // together with the future.
            return if (executor === MoreExecutors.directExecutor()) executor else X_2(executor, future)
        }
    }

    abstract fun filterInputs(filters: Array<InputFilter>): Array<InputFilter>

    /**
     * Used by encode as the margin, in modules, when no MARGIN hint is given.
     */
    open fun getDefaultMargin(): Int {
        return 10
    }

    abstract fun isAllowedChar(c: Char): Boolean

    abstract fun isInputEnabled(): Boolean

    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun setSingleLine(singleLine: Boolean)

    abstract fun setTransformationMethod(method: TransformationMethod?): TransformationMethod?

    abstract fun encodeToBits(contents: String): BooleanArray
}
