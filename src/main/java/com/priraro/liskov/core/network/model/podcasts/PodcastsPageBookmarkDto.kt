package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

/**
 * Whether the user has saved the item; null when the payload leaves it out.
 */
@JsonClass(generateAdapter = true)
data class PodcastsPageBookmarkDto(
    val isSaved: Boolean? = null,
)
