package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

/**
 * Episode summary block.
 */
@JsonClass(generateAdapter = true)
data class PodcastsPageSummaryDto(
  val totalDurationLabel: String? = null,
  val episodeCount: Int? = null,
)
