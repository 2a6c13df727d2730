/*
 * Carries an id, title, published date and audio object, each nullable and defaulting to null when
 * absent.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastsPageTwibPodcastDto(
    val id: String? = null,
    val title: String? = null,
    val publishedDate: String? = null,
    val audio: PodcastsPageAudioDto? = null
)
