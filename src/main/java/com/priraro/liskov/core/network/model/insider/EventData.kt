/*
 * Wraps a single Event under the JSON key data.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventData(
    @Json(name = "data")
    val data: Event
)
