/*
 * The pagination part of a search result, carrying only the totalResults count.
 */
package com.priraro.liskov.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CentralSearchResultPagination(
  @Json(name = "totalResults")
  val totalResults: Int
)
