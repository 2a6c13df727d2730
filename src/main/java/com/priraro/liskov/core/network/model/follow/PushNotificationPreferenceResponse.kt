/*
 * Holds the push-notification on/off flag read from JSON; an absent flag means false.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushNotificationPreferenceResponse(
    @Json(name = "enabled")
    val enabled: Boolean? = false
)
