/*
 * Holds a content record for JSON, mapping each property to a snake_case key; source defaults to
 * "app" and assetId to null, while length has no default and must be passed, even as null.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrirarixContentRequest(
    @Json(name = "content_id") val contentId: String,
    @Json(name = "content_type") val contentType: String,
    @Json(name = "activity") val activity: String,
    @Json(name = "source") val source: String = "app",
    @Json(name = "asset_id") val assetId: String? = null,
    @Json(name = "length") val length: Int?,
    @Json(name = "position") val position: Int,
    @Json(name = "completed") val completed: Boolean,
    @Json(name = "updated_at") val updatedAt: String,
)
