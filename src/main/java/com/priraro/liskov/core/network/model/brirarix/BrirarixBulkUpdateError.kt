/*
 * Holds one bulk-update error entry whose message, code and content id are each optional and
 * default to null.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrirarixBulkUpdateError(
    @Json(name = "message") val message: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "content_id") val contentId: String? = null
)
