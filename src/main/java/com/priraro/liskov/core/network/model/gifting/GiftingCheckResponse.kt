/*
 * Result of a gifting eligibility check: whether a gift can be sent, days until the next one, and
 * the total and remaining allowance, all non-null.
 */
package com.priraro.liskov.core.network.model.gifting

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true,
)
data class GiftingCheckResponse(
  @Json(name = "canGift")
  val canGift: Boolean,
  @Json(name = "daysTillNextGift")
  val daysTillNextGift: Int,
  @Json(name = "totalGiftsAllowed")
  val totalGiftsAllowed: Int,
  @Json(name = "giftsRemaining")
  val giftsRemaining: Int,
)
