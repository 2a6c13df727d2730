/*
 * Holds a delivery schedule read from JSON: frequency, day, hour and timezone, each optional.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleDataResponse(
    @Json(name = "frequency")
    val frequency: String? = null,

    @Json(name = "day")
    val day: Int? = null,


    @Json(name = "hour")
    val hour: Int? = null,

    @Json(name = "timezone")
    val timezone: String? = null
)
