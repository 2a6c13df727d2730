/*
 * Models one search hit: its headline, rubric, link, content type and id are required, while the
 * image may be missing or null.
 */
package com.priraro.liskov.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true pairs this class with CentralSearchResultItemJsonAdapter, which enforces
 * the non-null rules when reading.
 */
@JsonClass(generateAdapter = true)
public data class CentralSearchResultItem(
    /**
     * Title of the search result item
     */
    @Json(name = "headline")
    val headline: String,
    /**
     * Sub-title of the search result item
     */
    @Json(name = "rubric")
    val rubric: String,
    /**
     * URL of the search result item
     */
    @Json(name = "url")
    val url: String,
    /**
     * Content type of the search result item
     */
    @Json(name = "contentType")
    val contentType: SearchContentType,
    /**
     * Content id of the search result item
     */
    @Json(name = "contentId")
    val contentId: String,
    /**
     * Image of the search result item
     */
    @Json(name = "image")
    val image: CentralImage?,
)
