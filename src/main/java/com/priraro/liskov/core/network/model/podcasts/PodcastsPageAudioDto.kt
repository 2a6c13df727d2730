/*
 * Holds audio data from JSON: a text duration, a duration in seconds and a URL, each null by
 * default.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastsPageAudioDto(
    val duration: String? = null,
    val durationInSeconds: Int? = null,
    val url: String? = null,
)
