/*
 * Holds a ranked segment tag whose JSON adapter Moshi generates; both fields are required.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouApiPiyTag(
  @Json(name = "segment") val segment: String,
  @Json(name = "rank") val rank: Int,
)
