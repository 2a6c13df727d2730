/*
 * Holds the interest flag and two identifiers, mapped from snake_case JSON keys by the @Json
 * names.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestData(
    @Json(name = "is_interested")
    val isInterested: Boolean,
    @Json(name = "contact_id")
    val contactId: String,
    @Json(name = "event_id")
    val eventId: String
)
