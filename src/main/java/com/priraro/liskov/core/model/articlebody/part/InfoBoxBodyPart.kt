/*
 * Describes a boxed group of nested article body parts read from JSON with Moshi, carrying its own
 * type string and a word count.
 */
package com.priraro.liskov.core.model.articlebody.part

import bodyparts.ArticleBodyPart
import bodyparts.CountedBodyPart
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoBoxBodyPart(
    @Json(name = "type")
    override val type: String,
    @Json(name = "items")
    val items: List<ArticleBodyPart>,
    @Json(name = "wordCount")
    override val wordCount: Int,
) : ArticleBodyPart,
    CountedBodyPart
