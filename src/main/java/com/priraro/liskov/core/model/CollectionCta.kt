/*
 * A call-to-action pair of display text and target url, both required and non-null.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionCta(
    @param:Json(name = "text") val text: String,
    @param:Json(name = "url") val url: String,
)
