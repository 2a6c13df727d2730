/*
 * Holds a list of chapter items plus a flag read from the ai_generated key.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Chapters(
    @Json(name = "ai_generated")
    val aiGenerated: Boolean,
    @Json(name = "items")
    val items: List<ChapterItem>
)
