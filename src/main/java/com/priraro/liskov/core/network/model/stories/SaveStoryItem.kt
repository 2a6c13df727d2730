/*
 * Payload describing a saved story. Timestamp, content id and content type must be given, while
 * source defaults to "app" and listId to null when omitted.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveStoryItem(
    @Json(name = "timestamp")
    val timestamp: String,
    @Json(name = "content_id")
    val contentId: String,
    @Json(name = "content_type")
    val contentType: String,
    @Json(name = "source")
    val source: String = "app",
    @Json(name = "list_id")
    val listId: String? = null
)
