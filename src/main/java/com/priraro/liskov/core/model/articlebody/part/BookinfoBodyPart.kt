/*
 * Holds a Bookinfo body part with its type, link flag, text parts and word count, each under a
 * JSON key of the same name.
 */
package com.priraro.liskov.core.model.articlebody.part

import bodyparts.ArticleBodyPart
import bodyparts.CountedBodyPart
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses BookinfoBodyPartJsonAdapter rather than reflection.
 */
@JsonClass(generateAdapter = true)
data class BookinfoBodyPart(
    @Json(name = "type") override val type: String,
    @Json(name = "hasLink") val hasLink: Boolean,
    @Json(name = "textParts") val textParts: List<TextPart>,
    @Json(name = "wordCount") override val wordCount: Int
) : ArticleBodyPart, CountedBodyPart
