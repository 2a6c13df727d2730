/*
 * Holds notification preferences with separate push and email toggles; both are required when
 * parsed from JSON.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationPreferencesResponse(
    @Json(name = "push") val push: NotificationToggleResponse,
    @Json(name = "email") val email: NotificationToggleResponse,
)
