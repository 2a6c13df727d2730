/*
 * Pairs an assignTo string with the required list of card properties that Moshi reads for it.
 */
package com.priraro.liskov.core.model.paywall.v2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaywallProductCardsConfig(
    @Json(name = "assignTo") val assignTo: String,
    @Json(name = "data") val data: List<PaywallProductCardProperty>
)
