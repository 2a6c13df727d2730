/*
 * Holds one image record as read from JSON, with a required id, url and type. The headline,
 * allowed regions and credit type fall back to an empty string, an empty list and UNKNOWN when
 * they are absent.
 */
package com.priraro.liskov.core.model

import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "id") val id: String,
    @Json(name = "headline") val headline: String = "",
    @Json(name = "url") val url: String,
    @Json(name = "regionsAllowed") val regionsAllowed: List<String> = emptyList(),
    @Json(name = "type") val type: ImageType,
    @Json(name = "width") val width: Int?,
    @Json(name = "height") val height: Int?,
    @Json(name = "credit") val credit: String?,
    @Json(name = "caption") val caption: ImageCaption?,
    @Json(name = "imageCreditType") val imageCreditType: ImageCreditType? = ImageCreditType.UNKNOWN
)
