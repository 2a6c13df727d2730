/*
 * Audio narration details for a For You item. Only id is non-nullable and so required. JSON keys
 * match the property names, including camelCase isAiGenerated and fileHash, unlike the snake_case
 * keys of the image and meta models.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ForYouApiNarration(
    @param:Json(name = "album")
    public val album: String?,
    @param:Json(name = "bitrate")
    public val bitrate: String?,
    @param:Json(name = "duration")
    public val duration: Int?,
    @param:Json(name = "filename")
    public val filename: String?,
    @param:Json(name = "id")
    public val id: String,
    @param:Json(name = "provider")
    public val provider: String?,
    @param:Json(name = "url")
    public val url: String?,
    @param:Json(name = "isAiGenerated")
    public val isAiGenerated: Boolean?,
    @param:Json(name = "fileHash")
    public val fileHash: String?,
)
