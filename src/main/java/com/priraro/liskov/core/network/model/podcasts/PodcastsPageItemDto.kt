/*
 * Holds one item of a podcasts page as parsed from JSON. Every property is nullable and defaults
 * to null, so any key missing from the payload simply leaves that field null.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

/**
 * Moshi builds this class's adapter because of generateAdapter; topics and chapters are List<Any>,
 * so their elements arrive as Moshi's plain JSON types.
 */
@JsonClass(generateAdapter = true)
data class PodcastsPageItemDto(
  val type: String? = null,
  val id: String? = null,
  val articleTegId: String? = null,
  val slot: Int? = null,
  val flyTitle: String? = null,
  val publicationType: String? = null,
  val episodeUrl: String? = null,
  val title: String? = null,
  val description: String? = null,
  val datePublished: String? = null,
  val imageUrl: String? = null,
  val imageWidth: Int? = null,
  val imageHeight: Int? = null,
  val slug: String? = null,
  val releaseFrequency: String? = null,
  val topics: List<Any>? = null,
  val categoryId: String? = null,
  val teaserColourLight: String? = null,
  val teaserColourDark: String? = null,
  val status: String? = null,
  val statusReason: String? = null,
  val isPremium: Boolean? = null,
  val media: PodcastsPageMediaDto? = null,
  val chapters: List<Any>? = null,
  val show: PodcastsPageShowDto? = null,
  val theme: PodcastsPageThemeDto? = null,
  val userMetadata: PodcastsPageUserMetadataDto? = null,
)
