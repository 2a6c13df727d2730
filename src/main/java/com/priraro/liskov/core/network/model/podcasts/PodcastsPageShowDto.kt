/*
 * Holds one podcast show as read from JSON: text fields, a topic list and a nested sponsor, each
 * nullable and defaulting to null, so any subset of keys builds an instance.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PodcastsPageShowDto(
  val id: String? = null,
  val title: String? = null,
  val description: String? = null,
  val imageUrl: String? = null,
  val slug: String? = null,
  val topics: List<String>? = null,
  val teaserColourLight: String? = null,
  val teaserColourDark: String? = null,
  val teaserColourLightSecondary: String? = null,
  val teaserColourDarkSecondary: String? = null,
  val showBrand: String? = null,
  val mediaContentType: String? = null,
  val sponsor: PodcastsPageSponsorDto? = null,
)
