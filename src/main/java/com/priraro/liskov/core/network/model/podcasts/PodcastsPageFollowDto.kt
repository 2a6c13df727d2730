package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

/**
 * Whether the user follows the show; null when the payload leaves it out.
 */
@JsonClass(generateAdapter = true)
data class PodcastsPageFollowDto(
    val isFollowed: Boolean? = null,
)
