/*
 * Holds a bullet list body part made of TextBodyPart items, plus its type and word count,
 * serialized under the same JSON names.
 */
package com.priraro.liskov.core.model.articlebody.part

import bodyparts.ArticleBodyPart
import bodyparts.CountedBodyPart
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulletListBodyPart(
    @Json(name = "type") override val type: String,
    @Json(name = "items") val items: List<TextBodyPart>,
    @Json(name = "wordCount") override val wordCount: Int
) : ArticleBodyPart, CountedBodyPart
