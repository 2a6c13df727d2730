/*
 * Models an email notification preference: an "enabled" flag that defaults to false when absent,
 * and an optional "schedule".
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailNotificationPreferenceResponse(
    @Json(name = "enabled")
    val enabled: Boolean? = false,
    @Json(name = "schedule")
    val schedule: ScheduleDataResponse? = null
)
