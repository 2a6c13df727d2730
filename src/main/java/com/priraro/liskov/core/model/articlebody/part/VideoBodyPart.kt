/*
 * Holds one video entry of an article body as five required strings, each read from and written to
 * the JSON key in its @Json name, with thumbnailImageUrl stored under thumbnailImage.
 */
package com.priraro.liskov.core.model.articlebody.part

import bodyparts.ArticleBodyPart
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoBodyPart(
    @Json(name = "type")
    override val type: String,

    @Json(name = "url")
    val url: String,

    @Json(name = "videoId")
    val videoId: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "thumbnailImage")
    val thumbnailImageUrl: String
) : ArticleBodyPart
