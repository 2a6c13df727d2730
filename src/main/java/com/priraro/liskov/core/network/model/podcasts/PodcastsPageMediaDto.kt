/*
 * Carries a podcast media item's asset id, url, duration in seconds and media type, each nullable
 * and defaulting to null.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastsPageMediaDto(
    val assetId: String? = null,
    val url: String? = null,
    val durationInSeconds: Int? = null,
    val mediaType: String? = null
)
