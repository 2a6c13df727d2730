/*
 * Holds one followed item from the JSON response. Each @Json annotation names its JSON key, for
 * example created_at for createdAt.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses FollowedItemResponseJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class FollowedItemResponse(
    @Json(name = "id") val id: String,
    @Json(name = "slug") val slug: String,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String?,
    @Json(name = "enabled") val enabled: Boolean?,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "updated_at") val updatedAt: String?,
    @Json(name = "notification_preferences") val preferences: NotificationPreferencesResponse,
)
