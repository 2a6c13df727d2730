/*
 * Wraps one optional cursor string read from the JSON key cursor.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrirarixContentsPage(
    @Json(name = "cursor") val cursor: String?,
)
