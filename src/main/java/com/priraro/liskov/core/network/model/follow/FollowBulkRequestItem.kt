/*
 * One item of a batched follow payload: required "id", "type" and "action" strings, plus optional
 * "notification_preferences" that are null when not given.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowBulkRequestItem(
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "action")
    val action: String,
    @Json(name = "notification_preferences")
    val notificationPreferences: NotificationPreferencesRequest? = null
)
