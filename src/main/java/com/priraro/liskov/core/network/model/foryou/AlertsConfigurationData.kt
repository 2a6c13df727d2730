/*
 * Moshi model of the alerts settings payload: an email schedule plus followed channels, topics and
 * insider shows, each read from a snake_case JSON key.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only followedChannels is non-null, so the generated adapter rejects a missing or null
 * followed_channels value, while the other three fields may be absent.
 */
@JsonClass(generateAdapter = true)
data class AlertsConfigurationData(
    @Json(name = "email_schedule") val emailSchedule: EmailScheduleResponse?,
    @Json(name = "followed_channels") val followedChannels: List<FollowedItemResponse>,
    @Json(name = "followed_topics") val followedTopics: List<FollowedItemResponse>?,
    @Json(name = "followed_insider_shows") val followedInsiderShows: List<FollowedItemResponse>?
)
