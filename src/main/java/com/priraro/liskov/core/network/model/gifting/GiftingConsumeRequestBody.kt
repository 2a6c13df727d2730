/*
 * Request body for consuming a gift, carrying one required contentUrl string.
 */
package com.priraro.liskov.core.network.model.gifting

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true,
)
data class GiftingConsumeRequestBody(
  @Json(name = "contentUrl")
  val contentUrl: String,
)
