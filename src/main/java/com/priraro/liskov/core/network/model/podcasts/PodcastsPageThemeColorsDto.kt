package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

/**
 * Text colour roles of one theme variant.
 */
@JsonClass(generateAdapter = true)
data class PodcastsPageThemeColorsDto(
  val textColour: String? = null,
  val secondaryTextColour: String? = null,
)
