/*
 * Holds one sample content entry with two required strings, an id and a url.
 */
package com.priraro.liskov.core.network.model.entitlements

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SampleContentItem(
    @Json(name = "id") val id: String,
    @Json(name = "url") val url: String
)
