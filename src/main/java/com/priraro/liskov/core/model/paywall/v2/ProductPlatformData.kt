/*
 * Holds two required strings, read from the JSON keys ios and android.
 */
package com.priraro.liskov.core.model.paywall.v2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductPlatformData(
  @Json(name = "ios") val ios: String,
  @Json(name = "android") val android: String
) {
}
