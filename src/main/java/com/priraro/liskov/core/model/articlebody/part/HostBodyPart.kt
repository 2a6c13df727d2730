/*
 * Pairs a body-part type with a list of ShowHost entries; as a data class it compares by both
 * values.
 */
package com.priraro.liskov.core.model.articlebody.part

import bodyparts.ArticleBodyPart
import com.priraro.liskov.core.model.podcast.ShowHost
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HostBodyPart(
  @Json(name = "type") override val type: String,
  @Json(name = "items") val items: List<ShowHost>
) : ArticleBodyPart
