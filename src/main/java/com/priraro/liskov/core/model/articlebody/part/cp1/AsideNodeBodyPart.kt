/*
 * Holds an aside block of an article: the inherited type, hasLink and textParts, plus components,
 * a list of further ArticleBodyPart entries nested inside it, so an aside can contain other parts.
 */
package com.priraro.liskov.core.model.articlebody.part.cp1

import bodyparts.ArticleBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextPart
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import textnodes.BaseBodyPart

@JsonClass(generateAdapter = true)
data class AsideNodeBodyPart(
    @Json(name = "type")
    override val type: String,

    @Json(name = "hasLink")
    override val hasLink: Boolean,

    @Json(name = "textParts")
    override val textParts: List<TextPart>,

    @Json(name = "components")
    val components: List<ArticleBodyPart>
) : BaseBodyPart()
