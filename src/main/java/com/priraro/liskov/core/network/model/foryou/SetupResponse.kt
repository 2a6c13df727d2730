/*
 * Wraps an optional SetupData read from the JSON key data.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true,
)
data class SetupResponse(
  @Json(name = "data")
  val `data`: SetupData?,
)
