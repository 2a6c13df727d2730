/*
 * Paging metadata for a stories list, made of a required item and an optional page.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetStoriesResponseMeta(
    @Json(name = "item")
    val item: StoriesPageItem,
    @Json(name = "page")
    val page: StoriesPage?
)
