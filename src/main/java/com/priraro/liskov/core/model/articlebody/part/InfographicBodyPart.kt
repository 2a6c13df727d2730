/*
 * Model for an infographic inside an article body, read from JSON by
 * InfographicBodyPartJsonAdapter; only fallbackUrl and caption may be null, and every other
 * property is required.
 */
package com.priraro.liskov.core.model.articlebody.part

import bodyparts.ArticleBodyPart
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * isSlim compares mode to "SLIM" exactly, so a mode of "slim" or "Slim" gives false.
 */
@JsonClass(generateAdapter = true)
data class InfographicBodyPart(
    @Json(name = "type")
    override val type: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "fallback_url")
    val fallbackUrl: String?,
    @Json(name = "credit")
    val credit: String,
    @Json(name = "width")
    val width: Int,
    @Json(name = "height")
    val height: Int,
    @Json(name = "ratio")
    val ratio: Float,
    @Json(name = "mode")
    val mode: String,
    @Json(name = "source")
    val source: String,
    @Json(name = "imageType")
    val imageType: String,
    @Json(name = "caption")
    val caption: TextBodyPart?,
) : ArticleBodyPart {
    // Derived from mode; not part of equals, hashCode or toString.
    val isSlim: Boolean = mode == "SLIM"
}
