/*
 * Pullquote inside an article body, read from JSON by PullquoteBodyPartJsonAdapter; it counts
 * toward word totals through CountedBodyPart.
 */
package com.priraro.liskov.core.model.articlebody.part

import bodyparts.ArticleBodyPart
import bodyparts.CountedBodyPart
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PullquoteBodyPart(
    @Json(name = "type")
    override val type: String,
    @Json(name = "hasLink")
    val hasLink: Boolean,
    @Json(name = "textParts")
    val textParts: List<TextPart>,
    @Json(name = "wordCount")
    override val wordCount: Int,
) : ArticleBodyPart, CountedBodyPart {
}
