/*
 * Holds one content entry from a bulk find, with six required string fields, each bound by Moshi
 * to a snake_case JSON key.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkFindContentItem(
  @Json(name = "id") val id: String,
  @Json(name = "list_id") val listId: String,
  @Json(name = "content_id") val contentId: String,
  @Json(name = "content_type") val contentType: String,
  @Json(name = "source") val source: String,
  @Json(name = "created_at") val createdAt: String,
)
