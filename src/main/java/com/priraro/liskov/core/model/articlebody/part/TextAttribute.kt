/*
 * Holds the optional link, image and display attributes of a run of text, read from and written to
 * JSON by Moshi.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so TextAttribute() yields empty strings, false and zero sizes.
 */
@JsonClass(generateAdapter = true)
data class TextAttribute(
    @Json(name = "href") val href: String = "",
    @Json(name = "dateOrnament") val dataOrnament: String = "",
    @Json(name = "dataCaps") val dataCaps: String = "",
    @Json(name = "newWindow") val newWindow: Boolean = false,
    @Json(name = "src") val src: String = "",
    @Json(name = "width") val width: Int = 0,
    @Json(name = "height") val height: Int = 0,
    @Json(name = "dataTegId") val dataTegId: String = "",
    @Json(name = "title") val title: String = ""
)
