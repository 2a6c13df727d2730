/*
 * Request body with one enabled flag that defaults to true when not supplied.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushNotificationPreferenceRequest(
    @Json(name = "enabled") val enabled: Boolean = true,
)
