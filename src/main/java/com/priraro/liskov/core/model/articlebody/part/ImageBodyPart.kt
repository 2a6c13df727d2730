/*
 * Holds one image entry of an article body as Moshi maps it from JSON: source URL, credit, pixel
 * size, ratio, mode and an optional caption, exposed through ArticleBodyPart.
 */
package com.priraro.liskov.core.model.articlebody.part

import bodyparts.ArticleBodyPart
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageBodyPart(
    @Json(name = "type")
    override val type: String,
    @Json(name = "url")
    val url: String,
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
    @Json(name = "imageCreditType")
    val imageCreditType: ImageCreditType,
    @Json(name = "caption")
    val caption: TextBodyPart?,
) : ArticleBodyPart {

    /**
     * The comparison is case-sensitive, so a mode of "slim" gives false. The value is computed
     * once, when the object is built.
     */
    val isSlim = mode == "SLIM"
}
