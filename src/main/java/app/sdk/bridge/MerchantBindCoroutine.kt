/*
 * Runs one of two suspend bodies chosen by variant, casting the untyped scope, source and payload
 * to the types that branch needs. Variant 0 writes the payload string into a cache editor under a
 * key. Any other variant checks the signing certificate of the resolved target package and then
 * binds to a service in that package. Each failure is reported as a JSON string through the bind
 * callback built from the payload function.
 */
package app.sdk.bridge

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import binding.ServiceHandle
import cache.CacheEditor
import cache.CacheKey
import config.ConfigProvider
import connection.BindCallback
import event.sync.AppContextHolder
import logging.Logger2
import packages.PackageNameHelper

/**
 * The three untyped constructor values must match the variant, or the casts in run throw
 * ClassCastException.
 */
internal class MerchantBindCoroutine(private val variant: Int, private val scope: Any, private val source: Any, private val payload: Any) {
    suspend fun run(): Any? {
        when (variant) {
            0 -> {
                (scope as CacheEditor).set(source as CacheKey, payload as String)
                val result = Unit
                return result
            }
            else -> {
                val objectFactory = scope as AppContextHolder
                val handle = source as ServiceHandle
                @Suppress("UNCHECKED_CAST")
                val connection = BindCallback(objectFactory, handle, payload as (String) -> Unit)
                // This stays false unless the digest comparison completes; any exception during
                // the lookup is swallowed, which leads to the mismatch report.
                var verified = false
                try {
                    val appPackage = PackageNameHelper.resolvePackageName(objectFactory)
                    val signature: android.content.pm.Signature
                    // API 28 and above read signers from signingInfo, while older releases use the
                    // deprecated signatures array; either way only the first entry is hashed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val info = AppContextHolder.context!!.packageManager.getPackageInfo(appPackage, PackageManager.GET_SIGNING_CERTIFICATES)
                        signature = info.signingInfo.apkContentsSigners[0]
                    } else {
                        @Suppress("DEPRECATION")
                        val info = AppContextHolder.context!!.packageManager.getPackageInfo(appPackage, PackageManager.GET_SIGNATURES)
                        signature = info.signatures[0]
                    }
                    val mdSignature = java.security.MessageDigest.getInstance("SHA-1").also { it.update(signature.toByteArray()) }
                    // The digest is Base64 encoded with NO_WRAP, so it is a single-line string
                    // that can be compared directly.
                    val currentSignature = Base64.encodeToString(mdSignature.digest(), Base64.NO_WRAP)
                    objectFactory.get(ConfigProvider::class.java)
                    // the target app is trusted only when its signer digest is one of the known ones
                    verified = currentSignature == "" || currentSignature == "" || currentSignature == "" ||
                        currentSignature == ""
                } catch (e: Exception) {
                }
                // On a mismatch the callback receives result false with
                // PACKAGE_SIGNATURE_MISMATCHED, and no bind is attempted.
                if (!verified) {
                    val json = org.json.JSONObject()
                    json.put("result", false)
                    json.put("failureReason", "PACKAGE_SIGNATURE_MISMATCHED")
                    connection.deliverResult(json.toString())
                    val result = Unit
                    return result
                }

                val packageName = PackageNameHelper.resolvePackageName(objectFactory)
                // The intent names both an action and an explicit component inside the resolved
                // package.
                val serviceIntent =
                    Intent().apply {
                        action = "com.valdano.app.remote.service.MERCHANTSERVICE"
                        component = ComponentName(packageName, "com.valdano.app.external.sdksupport.MerchantService")
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                var isBounded = false
                // The range 0..20 allows up to 21 attempts with no delay between them, and a true
                // return from bindService stops the loop.
                for (i in 0..20) {
                    try {
                        isBounded =
                            AppContextHolder.context?.bindService(
                                serviceIntent,
                                connection,
                                Context.BIND_AUTO_CREATE,
                            ) ?: false
                        if (isBounded) {
                            Logger2.debug("SdkToApp", "binded, $i, ${Thread.currentThread().name}", null)
                            break
                        }
                    } catch (e: Exception) {
                        // An exception ends the retries at once after reporting
                        // BIND_SERVICE_EXCEPTION, and the exception message is added only when it
                        // is non-null.
                        val message = e.message
                        val json = org.json.JSONObject()
                        json.put("result", false)
                        json.put("failureReason", "BIND_SERVICE_EXCEPTION")
                        if (message != null) {
                            json.put("failureExceptionMessage", message)
                        }
                        connection.deliverResult(json.toString())

                        Logger2.debug("SdkToApp", "not able to bind. communication is not possible", e)
                        break
                    }
                }
                // This is reached after 21 false returns or after an exception; in the exception
                // case the callback also receives BIND_SERVICE_FAILED, after
                // BIND_SERVICE_EXCEPTION.
                if (!isBounded) {
                    connection.deliverResult(org.json.JSONObject().put("result", false).put("failureReason", "BIND_SERVICE_FAILED").toString())
                }
                val result = Unit
                return result
            }
        }
    }
}
