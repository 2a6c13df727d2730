/*
 * Section reference whose id is required, while tegId, name and url may be absent or null.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouApiSection(
    @Json(name = "id") val id: String,
    @Json(name = "teg_id") val tegId: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "url") val url: String?,
)
