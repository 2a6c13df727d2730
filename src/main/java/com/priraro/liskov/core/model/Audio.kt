/*
 * Holds one audio item: id and url are required, while duration defaults to 0 and assetId to null.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Audio(
    @param:Json(name = "id") val id: String,
    @param:Json(name = "url") val url: String,
    @param:Json(name = "duration") val duration: Long = 0,
    @param:Json(name = "assetId") val assetId: String? = null,
)
