/*
 * Wraps optional BinData together with an optional Error and a nullable status code.
 */
package tech.alrara.coreapisdk.data.models.payment

import tech.alrara.coreapisdk.data.models.common.Error

data class BinDataResponse(
    val `data`: BinData?,
    val error: Error?,
    val status_code: Int?
)
