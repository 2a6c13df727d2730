/*
 * Wraps an image caption as a nullable list of loosely typed JSON objects.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageCaption(
    @Json(name = "textJson") val textJson: List<Map<String, Any?>>?
)
