/*
 * Holds Q&A session details read from JSON; both fields are nullable but have no defaults.
 */
package com.priraro.liskov.core.model.podcast

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShowQnA(
    @Json(name = "sessionId") val sessionId: String?,
    @Json(name = "sessionUrl") val sessionUrl: String?,
)
