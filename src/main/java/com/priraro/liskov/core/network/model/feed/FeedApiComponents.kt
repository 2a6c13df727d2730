/*
 * Holds the list of feed items and the org_name value from a feed payload; orgName defaults to
 * null when absent.
 */
package com.priraro.liskov.core.network.model.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedApiComponents(
    @param:Json(name = "components") val components: List<FeedApiDataItem>?,
    @param:Json(name = "org_name") val orgName: String? = null
)
