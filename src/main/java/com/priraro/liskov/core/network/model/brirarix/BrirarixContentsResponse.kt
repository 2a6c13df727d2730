/*
 * Top-level contents response: a required, non-null list of content items, plus metadata that
 * defaults to null when absent.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrirarixContentsResponse(
    @Json(name = "data") val data: List<BrirarixContentResponse>,
    @Json(name = "meta") val meta: BrirarixContentsMeta? = null,
)
