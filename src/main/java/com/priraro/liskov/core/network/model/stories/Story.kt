/*
 * Moshi model for a story in which all six fields, including list_id and source, are non-null;
 * unlike StoriesResponseBody, it has no updated_at.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Story(
    @Json(name = "id")
    val id: String,
    @Json(name = "list_id")
    val listId: String,
    @Json(name = "content_id")
    val contentId: String,
    @Json(name = "content_type")
    val contentType: String,
    @Json(name = "source")
    val source: String,
    @Json(name = "created_at")
    val createdAt: String,
)
