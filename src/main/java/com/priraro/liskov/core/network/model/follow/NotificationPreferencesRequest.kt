/*
 * Request body wrapping one required push preference, with no default.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationPreferencesRequest(
    @Json(name = "push") val push: PushNotificationPreferenceRequest,
)
