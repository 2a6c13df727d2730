package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Top level request object for bulk update API call
 * @property save The list of story items to save
 * @property delete The list of story items to remove
 */
@JsonClass(generateAdapter = true)
data class BulkUpdateStoriesRequest(
    @Json(name = "save") val save: List<SaveStoryItem>? = null,
    @Json(name = "delete") val delete: List<DeleteStoryItem>? = null
)
