/*
 * Describes a speaker decoded from JSON; only name is required, while designation, title, imageUrl
 * and bio may be absent or null.
 */
package com.priraro.liskov.core.model.insider

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Speaker(
    @Json(name = "name") val name: String,
    @Json(name = "designation") val designation: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "bio") val bio: String?
)
