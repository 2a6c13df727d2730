/*
 * Moshi model for one story record; id, contentId and createdAt are non-null, and the other four
 * fields are nullable, so their keys may be missing or null.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoriesResponseBody(
    @Json(name = "id")
    val id: String,
    @Json(name = "content_id")
    val contentId: String,
    @Json(name = "list_id")
    val listId: String?,
    @Json(name = "source")
    val source: String?,
    @Json(name = "content_type")
    val contentType: String?,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "updated_at")
    val updatedAt: String?
)
