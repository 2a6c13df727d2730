/*
 * Holds a single required, non-null cursor string read from the cursor key.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoriesPage(
    @Json(name = "cursor") val cursor: String,
)
