/*
 * Wraps the content items of a bulk find under a required "data" key.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkFindResponse(
  @Json(name = "data") val data: List<BulkFindContentItem>,
)
