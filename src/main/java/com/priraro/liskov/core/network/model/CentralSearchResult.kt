package com.priraro.liskov.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Network model for search result
 */
@JsonClass(generateAdapter = true)
internal data class CentralSearchResult(
    /**
     * Get array of search results
     */
    @Json(name = "searchResults")
    val data: List<CentralSearchResultItem>,
    /**
     * Get pagination definition
     */
    @Json(name = "pagination")
    val pagination: CentralSearchResultPagination,
)
