/*
 * Progress record for one podcasts page item. Every property is nullable with a null default, so a
 * JSON body may omit any key.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastsPageProgressDto(
    val contentId: String? = null,
    val contentType: String? = null,
    val activity: String? = null,
    val assetId: String? = null,
    val position: Int? = null,
    val length: Int? = null,
    val completed: Boolean? = null,
    val updatedAt: String? = null,
)
