/*
 * Describes a podcast show as it appears in the For You JSON payload; every field is nullable and
 * defaults to null when the key is absent.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouApiPodcastShow(
    @Json(name = "title") val title: String? = null,
    @Json(name = "topics") val topics: List<String>? = null,
    @Json(name = "teaser_colour_light") val teaserColourLight: String? = null,
    @Json(name = "teaser_colour_dark") val teaserColourDark: String? = null,
)
