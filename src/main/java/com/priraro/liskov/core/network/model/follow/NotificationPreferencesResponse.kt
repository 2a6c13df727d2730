/*
 * Response holding optional push and email preferences; a key that is absent or null leaves its
 * property null.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationPreferencesResponse(
    @Json(name = "push") val push: PushNotificationPreferenceResponse? = null,
    @Json(name = "email") val email: EmailNotificationPreferenceResponse? = null,
)
