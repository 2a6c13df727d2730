package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Input object for delete story item
 * @property timestamp The timestamp of this item
 * @property contentId The story id of this item
 * @property listId The list id of this item
 */
@JsonClass(generateAdapter = true)
data class DeleteStoryItem(
    @Json(name = "timestamp") val timestamp: String,
    @Json(name = "content_id") val contentId: String,
    @Json(name = "list_id") val listId: String? = null
)
