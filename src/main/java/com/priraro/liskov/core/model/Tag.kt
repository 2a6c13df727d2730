/*
 * Tag model read from JSON, where id and url have defaults and name is required.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tag(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String,
    @Json(name = "url") val url: String? = null
)
