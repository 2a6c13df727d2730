package com.priraro.liskov.core.config.remoteconfig

import app.config.types.Failure
import com.squareup.moshi.JsonClass

/**
 * Config for featured podcasts will hold the values for promoHeadline, title, description, image icon.
 */
@JsonClass(generateAdapter = true)
data class FeaturedPodcast(
    val podcastId: String,
    val episodeId: String,
    val promoHeadline: String,
    val title: String,
    val description: String,
    val image: String
) : Failure(RemoteConfigKey.FEATURED_PODCAST_DATA_CONFIG.id)
