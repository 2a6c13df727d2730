/*
 * Holds a follow as the server returns it, with @Json giving the snake_case keys. Only updatedAt
 * has a default, null, which is used when its key is absent.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowResponse(
    @Json(name = "id")
    val id: String,

    @Json(name = "type")
    val type: String,

    @Json(name = "notification_preferences")
    val notificationPreferences: NotificationPreferencesResponse?,

    @Json(name = "created_at")
    val createdAt: String,

    @Json(name = "updated_at")
    val updatedAt: String? = null,
)
