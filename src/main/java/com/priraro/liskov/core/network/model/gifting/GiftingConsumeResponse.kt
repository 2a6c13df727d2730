/*
 * Result of consuming a gift: required full and shortened gift URLs plus a success flag, under
 * JSON keys that match the property names.
 */
package com.priraro.liskov.core.network.model.gifting

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true,
)
data class GiftingConsumeResponse(
  @Json(name = "giftUrl")
  val giftUrl: String,
  @Json(name = "shortenedUrl")
  val shortenedUrl: String,
  @Json(name = "success")
  val success: Boolean,
)
