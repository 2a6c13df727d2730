/*
 * Feedback payload of five non-null strings, feature, prompt, flag, response and text, each mapped
 * to a JSON key of the same name.
 */
package com.priraro.liskov.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackRequest(
  @Json(name = "feature")
  val feature: String,
  @Json(name = "prompt")
  val prompt: String,
  @Json(name = "flag")
  val flag: String,
  @Json(name = "response")
  val response: String,
  @Json(name = "text")
  val text: String
)
