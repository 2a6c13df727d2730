/*
 * Models an email schedule as a frequency string, day and hour integers, and a timezone. It also
 * holds creation and update timestamps, which stay as plain strings with no date parsing.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailScheduleResponse(
    @Json(name = "frequency")
    val frequency: String,
    @Json(name = "day")
    val day: Int,
    @Json(name = "hour")
    val hour: Int,
    @Json(name = "timezone")
    val timezone: String,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "updated_at")
    val updatedAt: String
)
