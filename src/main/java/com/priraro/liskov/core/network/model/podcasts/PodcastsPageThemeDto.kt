package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

/**
 * Light and dark theme colours.
 */
@JsonClass(generateAdapter = true)
data class PodcastsPageThemeDto(
  val light: PodcastsPageThemeColorsDto? = null,
  val dark: PodcastsPageThemeColorsDto? = null,
)
