/*
 * Pairs platform data with an integer term length, and both fields are required in JSON.
 */
package com.priraro.liskov.core.model.paywall.v2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaywallRemoteProductTerm(
  @Json(name = "platform") val platform: ProductPlatformData,
  @Json(name = "termLength") val termLength: Int
) {
}
