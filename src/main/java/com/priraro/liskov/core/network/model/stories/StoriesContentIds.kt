/*
 * Holds a list id and its content ids, read from list_id and content_ids; neither may be null.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class StoriesContentIds(
  @Json(name = "list_id")
  public val listId: String,
  @Json(name = "content_ids")
  public val contentIds: List<String>,
)
