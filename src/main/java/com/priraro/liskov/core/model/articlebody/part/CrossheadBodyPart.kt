/*
 * Holds a crosshead's text plus the type and word count its two body-part interfaces require; as a
 * plain class it compares by identity.
 */
package com.priraro.liskov.core.model.articlebody.part

import bodyparts.ArticleBodyPart
import bodyparts.CountedBodyPart
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CrossheadBodyPart(
  @Json(name = "type") override val type: String,
  @Json(name = "text") val text: String,
  @Json(name = "wordCount") override val wordCount: Int
) : ArticleBodyPart, CountedBodyPart
