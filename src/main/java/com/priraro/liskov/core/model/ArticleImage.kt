/*
 * Groups an article's optional main and promo images with a required, non-null list of inline
 * images.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleImage(
    @Json(name = "main") val main: Image?,
    @Json(name = "promo") val promo: Image?,
    @Json(name = "inline") val inline: List<Image>,
)
