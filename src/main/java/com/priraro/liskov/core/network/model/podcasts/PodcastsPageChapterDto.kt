/*
 * Moshi parses one chapter's start and title; missing fields stay null.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastsPageChapterDto(
    val start: Int? = null,
    val title: String? = null
)
