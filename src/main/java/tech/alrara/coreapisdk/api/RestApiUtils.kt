/*
 * Builds the checkout page and response URLs by plain appending to a base, so the base needs its
 * trailing slash.
 */
package tech.alrara.coreapisdk.api

/**
 * The API base URL and the checkout page URLs derived from it: the page (one %s for the order
 * token) and the prefix of the response URL the page navigates to with the result.
 */
object RestApiUtils {
    @JvmField
    var ALRARA_TECH_URL: String = "https://api.alrara.tech/"

    /**
     * Computed once from the starting base; reassigning the base field later leaves these two
     * values unchanged.
     */
    @JvmField
    var WEB_VIEW_VIEW_URL: String = getWebViewUrl(ALRARA_TECH_URL)

    @JvmField
    var WEB_VIEW_RESP_CHECK_URL: String = getWebViewResponseUrl(ALRARA_TECH_URL)

    @JvmStatic
    fun getWebViewUrl(base: String): String = base + "web/checkout?token=%s"

    @JvmStatic
    fun getWebViewResponseUrl(base: String): String = base + "web/checkout-response"
}
