/*
 * Groups a required list of HomeCollection values with two optional single collections; @Json maps
 * each property to a differently named JSON key.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeCollections(
    @Json(name = "allCollections")
    val allHomeCollections: List<HomeCollection>,
    @Json(name = "relatedTopStoriesCollection")
    val relatedTopStoriesHomeCollection: HomeCollection?,
    @Json(name = "podcastsCollection")
    val podcastsHomeCollection: HomeCollection?,
)
