/*
 * JSON model holding four string lists: articles, podcasts, videos and twibs. Each list defaults
 * to empty when omitted, and Moshi generates its adapter.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrirarixSearchContentsRequest(
    @Json(name = "articles") val articles: List<String> = emptyList(),
    @Json(name = "podcasts") val podcasts: List<String> = emptyList(),
    @Json(name = "videos") val videos: List<String> = emptyList(),
    @Json(name = "twibs") val twibs: List<String> = emptyList()
)
