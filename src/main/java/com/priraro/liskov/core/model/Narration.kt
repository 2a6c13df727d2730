/*
 * Describes one narration with nine non-null properties and no defaults, so JSON must supply every
 * key, including the AI-generated flag and the file hash.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Narration(
  @param:Json(name = "id") val id: String,
  @param:Json(name = "filename") val filename: String,
  @param:Json(name = "bitrate") val bitrate: String,
  @param:Json(name = "duration") val duration: Int,
  @param:Json(name = "url") val url: String,
  @param:Json(name = "album") val album: String,
  @param:Json(name = "provider") val provider: String,
  @param:Json(name = "isAiGenerated") val isAiGenerated: Boolean,
  @param:Json(name = "fileHash") val fileHash: String
)
