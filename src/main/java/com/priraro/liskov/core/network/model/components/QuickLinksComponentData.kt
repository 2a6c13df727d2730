/*
 * Holds optional id, type, headline and variant strings and an items list of PodcastsPageItemDto,
 * each defaulting to null when its JSON key is absent.
 */
package com.priraro.liskov.core.network.model.components

import androidx.annotation.Keep
import com.priraro.liskov.core.network.model.podcasts.PodcastsPageItemDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class QuickLinksComponentData(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "headline")
    val headline: String? = null,
    @Json(name = "variant")
    val variant: String? = null,
    @Json(name = "items")
    val items: List<PodcastsPageItemDto>? = null,
)
