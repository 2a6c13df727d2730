/*
 * Stories list entry read from snake_case keys; only name is nullable, and created_at stays an
 * unparsed String.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class StoriesListItem(
  @Json(name = "id")
  public val id: String,
  @Json(name = "name")
  public val name: String?,
  @Json(name = "is_default")
  public val isDefault: Boolean,
  @Json(name = "created_at")
  public val createdAt: String,
)
