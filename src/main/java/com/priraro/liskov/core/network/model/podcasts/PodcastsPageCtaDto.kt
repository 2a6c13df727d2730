/*
 * Moshi parses a text and link pair; missing fields stay null.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastsPageCtaDto(
    val text: String? = null,
    val link: String? = null
)
