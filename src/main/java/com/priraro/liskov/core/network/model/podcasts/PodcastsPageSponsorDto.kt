/*
 * Holds a podcast sponsor's display data, link and logo URLs and two nested logos, all nullable
 * with null defaults, so any key subset is accepted.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PodcastsPageSponsorDto(
  val id: String? = null,
  val name: String? = null,
  val label: String? = null,
  val description: String? = null,
  val ctaUrl: String? = null,
  val logoLightUrl: String? = null,
  val logoDarkUrl: String? = null,
  val logoLight: PodcastsPageLogoDto? = null,
  val logoDark: PodcastsPageLogoDto? = null,
)
