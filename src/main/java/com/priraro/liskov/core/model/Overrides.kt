/*
 * Holds four nullable overrides: fly title, headline, rubric and teaser image. None has a default,
 * so Kotlin callers must pass all four.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Overrides(
  @param:Json(name = "flyTitle") val flyTitle: String?,
  @param:Json(name = "headline") val headline: String?,
  @param:Json(name = "rubric") val rubric: String?,
  @param:Json(name = "teaserImage") val teaserImage: Image?
)
