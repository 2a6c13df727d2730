/*
 * Maps three JSON keys of the same names; sessionId and passcode are required, while
 * showEntryScreen may be null.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Qna(
  @Json(name = "sessionId") public val sessionId: String,
  @Json(name = "passcode") public val passcode: String,
  @Json(name = "showEntryScreen") public val showEntryScreen: Boolean?,
)
