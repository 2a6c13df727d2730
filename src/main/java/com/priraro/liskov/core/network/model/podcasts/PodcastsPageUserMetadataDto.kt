/*
 * Groups a bookmark, a follow object and a list of progress entries, each nullable and defaulting
 * to null.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastsPageUserMetadataDto(
    val bookmark: PodcastsPageBookmarkDto? = null,
    val follow: PodcastsPageFollowDto? = null,
    val progress: List<PodcastsPageProgressDto>? = null
)
