/*
 * Holds a podcast page logo's url, null when not supplied.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastsPageLogoDto(
    val url: String? = null
)
