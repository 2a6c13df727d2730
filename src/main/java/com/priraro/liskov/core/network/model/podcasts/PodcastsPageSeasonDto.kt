/*
 * Season block on the podcasts page. Every property defaults to null, including the episode list,
 * so any subset of keys decodes.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastsPageSeasonDto(
    val id: String? = null,
    val seasonNumber: Int? = null,
    val headline: String? = null,
    val hasMoreEpisodes: Boolean? = null,
    val items: List<PodcastsPageItemDto>? = null,
)
