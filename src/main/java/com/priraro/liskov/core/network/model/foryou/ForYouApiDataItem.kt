/*
 * Maps one JSON object in which id, type and row_type are non-null and must be present, and
 * row_type lands in collectionTypeRaw. Name, slug, the tag and article lists, and the created_at
 * and updated_at strings may be absent or null.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ForYouApiDataItem(
  @Json(name = "id")
  public val id: String,
  @Json(name = "type")
  public val type: String,
  @Json(name = "row_type")
  public val collectionTypeRaw: String,
  @Json(name = "name")
  public val name: String?,
  @Json(name = "slug")
  public val slug: String?,
  @Json(name = "tags")
  public val tags: List<ForYouApiTag>?,
  @Json(name = "articles")
  public val articles: List<ForYouApiArticle>?,
  @Json(name = "created_at")
  public val createdAt: String?,
  @Json(name = "updated_at")
  public val updatedAt: String?,
)
