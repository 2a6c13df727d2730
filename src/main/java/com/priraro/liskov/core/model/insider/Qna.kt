/*
 * Holds a session id, a passcode and a showEntryScreen flag decoded from JSON; all three keys are
 * required and non-null.
 */
package com.priraro.liskov.core.model.insider

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Qna(
    @Json(name = "sessionId") val sessionId: String,
    @Json(name = "passcode") val passcode: String,
    @Json(name = "showEntryScreen") val showEntryScreen: Boolean,
)
