/*
 * Holds the on/off state of one notification channel, read from the JSON key enabled.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationToggleResponse(
    @Json(name = "enabled") val isEnabled: Boolean,
)
