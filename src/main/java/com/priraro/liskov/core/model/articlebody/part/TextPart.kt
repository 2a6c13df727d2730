package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One run of text with its type, attributes and child runs; subTextParts makes the structure a
 * tree of any depth.
 */
@JsonClass(generateAdapter = true)
data class TextPart(
    @Json(name = "type") val type: String,
    @Json(name = "text") val text: String,
    @Json(name = "attributes") val attributes: TextAttribute,
    @Json(name = "subTextParts") val subTextParts: List<TextPart>
)
