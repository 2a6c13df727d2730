/*
 * Holds the sleep timer choices Moshi parses from the JSON "options" field, under the sleep timer
 * config key id.
 */
package com.priraro.liskov.core.config.remoteconfig

import app.config.types.Failure
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioSleepTimerOptions(
    @Json(name = "options") val options: List<AudioSleepTimerOptionsItem>
) : Failure(RemoteConfigKey.AUDIO_SLEEP_TIMER_OPTIONS_CONFIG.id)
