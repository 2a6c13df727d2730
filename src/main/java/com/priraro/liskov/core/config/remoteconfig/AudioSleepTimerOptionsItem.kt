/*
 * One sleep timer choice: a missing type or text parses as an empty string, and a missing value as
 * null.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioSleepTimerOptionsItem(
    @Json(name = "type") val type: String = "",
    @Json(name = "value") val value: Int? = null,
    @Json(name = "text") val text: String = ""
)
