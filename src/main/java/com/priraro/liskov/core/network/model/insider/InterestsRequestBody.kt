/*
 * Holds three optional values mapped to snake_case JSON keys; each defaults to null, so any subset
 * can be set.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class InterestsRequestBody(
  @Json(name = "is_interested") public val isInterested: Boolean? = null,
  @Json(name = "timezone") public val timezone: String? = null,
  @Json(name = "is_added_to_calendar") public val isAddedToCalendar: Boolean? = null,
)
