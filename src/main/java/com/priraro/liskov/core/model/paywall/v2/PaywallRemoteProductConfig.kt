/*
 * Pairs an assignTo string with a required list of PaywallRemoteProductData, both read from JSON
 * by Moshi.
 */
package com.priraro.liskov.core.model.paywall.v2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaywallRemoteProductConfig(
    @Json(name = "assignTo") val assignTo: String,
    @Json(name = "data") val data: List<PaywallRemoteProductData>
)
