/*
 * Holds a figure block of an article with the same type, hasLink and textParts fields as the other
 * body parts, plus the wordCount that CountedBodyPart requires, and it has no nested components.
 */
package com.priraro.liskov.core.model.articlebody.part.cp1

import bodyparts.CountedBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextPart
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import textnodes.BaseBodyPart

@JsonClass(generateAdapter = true)
data class FigureNodeBodyPart(
    @Json(name = "type")
    override val type: String,

    @Json(name = "hasLink")
    override val hasLink: Boolean,

    @Json(name = "textParts")
    override val textParts: List<TextPart>,

    @Json(name = "wordCount")
    override val wordCount: Int
) : BaseBodyPart(), CountedBodyPart
