/*
 * Holds one chapter entry, a start value and a title, read from JSON.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterItem(
    @Json(name = "start")
    val start: Int,
    @Json(name = "title")
    val title: String
)
