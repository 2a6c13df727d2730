/*
 * Declares a Moshi-mapped section header body part made of a required type and a required heading
 * text.
 */
package com.priraro.liskov.core.model.articlebody.part

import bodyparts.ArticleBodyPart
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionHeaderBodyPart(@Json(name = "type") override val type: String,
                                 @Json(name = "text") val text: String) : ArticleBodyPart
