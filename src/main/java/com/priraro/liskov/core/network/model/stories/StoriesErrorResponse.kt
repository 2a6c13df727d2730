/*
 * Error body with required message and code strings and an optional ErrorFields value that may be
 * null.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class StoriesErrorResponse(
  @Json(name = "message")
  public val message: String,
  @Json(name = "code")
  public val code: String,
  @Json(name = "fields")
  public val fields: ErrorFields?,
)
