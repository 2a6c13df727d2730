/*
 * Holds one text block of an article body, with its type, link flag, word count and TextPart list,
 * each mapped by Moshi to the same-named JSON key.
 */
package com.priraro.liskov.core.model.articlebody.part

import bodyparts.ArticleBodyPart
import bodyparts.CountedBodyPart
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextBodyPart(
    @Json(name = "type") override val type: String,
    @Json(name = "hasLink") val hasLink: Boolean,
    @Json(name = "textParts") val textParts: List<TextPart>,
    @Json(name = "wordCount") override val wordCount: Int
) : ArticleBodyPart, CountedBodyPart
