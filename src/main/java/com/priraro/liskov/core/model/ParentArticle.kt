/*
 * Models a parent article read by Moshi: id, title, flyTitle and rubric must be present, image and
 * video may be null, and JSON key video fills articleVideo.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParentArticle(@Json(name = "id") val id: String,
                        @Json(name = "title") val title: String,
                        @Json(name = "flyTitle") val flyTitle: String,
                        @Json(name = "rubric") val rubric: String,
                        @Json(name = "image") val image: ArticleImage?,
                        @Json(name = "video") val articleVideo: ArticleVideo?

)
