/*
 * Holds a content record read from JSON in which every property is nullable and defaults to null,
 * so any key may be absent or null. Beyond the request's keys, it also carries id and expires_at.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrirarixContentResponse(
    @Json(name = "id") val id: String? = null,
    @Json(name = "content_id") val contentId: String? = null,
    @Json(name = "content_type") val contentType: String? = null,
    @Json(name = "activity") val activity: String? = null,
    @Json(name = "source") val source: String? = null,
    @Json(name = "asset_id") val assetId: String? = null,
    @Json(name = "length") val length: Int? = null,
    @Json(name = "position") val position: Int? = null,
    @Json(name = "completed") val completed: Boolean? = null,
    @Json(name = "updated_at") val updatedAt: String? = null,
    @Json(name = "expires_at") val expiresAt: String? = null,
)
