/*
 * Models a podcast item in which only id is required and every other property defaults to null, so
 * its adapter must tell the constructor which defaults to apply.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouApiPodcast(
  @Json(name = "id") val id: String,
  @Json(name = "duration") val duration: String? = null,
  @Json(name = "duration_in_seconds") val durationInSeconds: Int? = null,
  @Json(name = "url") val url: String? = null,
  @Json(name = "subscriber_content") val subscriberContent: Boolean? = null,
  @Json(name = "presentation_type") val presentationType: String? = null,
  @Json(name = "asset_id") val assetId: String? = null,
  @Json(name = "show") val show: ForYouApiPodcastShow? = null,
)
