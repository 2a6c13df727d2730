/*
 * Holds one show host read from JSON by Moshi; all four text fields are required and none has a
 * default.
 */
package com.priraro.liskov.core.model.podcast

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShowHost(
    @Json(name = "title") val title: String,
    @Json(name = "name") val name: String,
    @Json(name = "designation") val designation: String,
    @Json(name = "imageUrl") val imageUrl: String,
)
