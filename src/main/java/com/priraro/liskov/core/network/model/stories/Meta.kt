/*
 * Metadata wrapper with a single optional stories page item; an absent key gives null.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meta(
    @Json(name = "item")
    val item: StoriesPageItem?
)
