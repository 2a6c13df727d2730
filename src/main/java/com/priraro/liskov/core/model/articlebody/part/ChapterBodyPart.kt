/*
 * Holds a chapter body part with its type and a list of ChapterItem entries; unlike the counted
 * parts, it carries no word count.
 */
package com.priraro.liskov.core.model.articlebody.part

import bodyparts.ArticleBodyPart
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterBodyPart(
    @Json(name = "type") override val type: String,
    @Json(name = "items") val items: List<ChapterItem>
) : ArticleBodyPart
