/*
 * Error body of a bulk find: message and code strings plus an ErrorFields value, all required.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkFindErrorResponse(
  @Json(name = "message") val message: String,
  @Json(name = "code") val code: String,
  @Json(name = "fields") val fields: ErrorFields,
)
