/*
 * Story list from a bulk find, where "data" may be missing or null; nonNullData then reads it as
 * an empty list.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkFindStoriesResponse(
  @Json(name = "data") val data: List<Story>?,
) {
  val nonNullData: List<Story>
    get() = data ?: emptyList()
}
