/*
 * Top-level podcasts page payload. Its single data property is required and has no default.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastsPageResponse(
    val data: PodcastsPageData
)
