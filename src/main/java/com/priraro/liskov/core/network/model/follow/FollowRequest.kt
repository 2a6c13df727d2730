/*
 * Request body for following a single item, with a required id, type and notification preferences
 * under the JSON names shown.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowRequest(
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "notification_preferences")
    val notificationPreferences: NotificationPreferencesRequest,
)
