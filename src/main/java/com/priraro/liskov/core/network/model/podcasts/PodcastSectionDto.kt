/*
 * Holds one section of a podcasts page as decoded from JSON: a few string fields plus optional
 * nested objects and lists. Every property is nullable and defaults to null, so any key may be
 * absent.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastSectionDto(
    val id: String? = null,
    val type: String? = null,
    val headline: String? = null,
    val variant: String? = null,
    val items: List<PodcastsPageItemDto>? = null,
    val podcast: PodcastsPageTwibPodcastDto? = null,
    val show: PodcastsPageShowDto? = null,
    val seasons: List<PodcastsPageSeasonDto>? = null,
    val filters: List<PodcastsPageFilterDto>? = null,
    val cta: PodcastsPageCtaDto? = null,
    val summary: PodcastsPageSummaryDto? = null,
    val theme: PodcastsPageThemeDto? = null,
    val userMetadata: PodcastsPageUserMetadataDto? = null,
)
