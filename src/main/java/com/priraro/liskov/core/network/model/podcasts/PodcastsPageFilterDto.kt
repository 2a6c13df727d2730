/*
 * Moshi parses one filter's id, label and selected flag; absent fields stay null.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastsPageFilterDto(
    val id: String? = null,
    val label: String? = null,
    val selected: Boolean? = null
)
