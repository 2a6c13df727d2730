/*
 * Holds an optional PodcastSectionDto from the JSON key data, defaulting to null when the key is
 * missing.
 */
package com.priraro.liskov.core.network.model.components

import androidx.annotation.Keep
import com.priraro.liskov.core.network.model.podcasts.PodcastSectionDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AllShowsComponentResponse(
    @Json(name = "data")
    val data: PodcastSectionDto? = null,
)
