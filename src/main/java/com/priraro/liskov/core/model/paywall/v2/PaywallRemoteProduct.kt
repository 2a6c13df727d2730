/*
 * Holds one remote paywall product: a terms list, an orderBy list of strings, a title and an
 * entitlement string, all required when Moshi reads it.
 */
package com.priraro.liskov.core.model.paywall.v2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaywallRemoteProduct(
    @Json(name = "terms") val terms: List<PaywallRemoteProductTerm>,
    @Json(name = "orderBy") val orderBy: List<String>,
    @Json(name = "title") val title: String,
    @Json(name = "entitlement") val entitlement: String
)
