/*
 * Holds one entry of remote paywall product data: a required property name plus optional text and
 * bullet symbol.
 */
package com.priraro.liskov.core.model.paywall.v2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaywallRemoteProductData(
  @Json(name = "property") val property: String,
  @Json(name = "text") val text: String?,
  @Json(name = "bulletSymbol") val bulletSymbol: String?
) {
}
