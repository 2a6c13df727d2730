/*
 * One delete entry for a bulk update, pairing a required content id with its update time.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrirarixBulkDeleteItem(
    @Json(name = "content_id")
    val contentId: String,

    @Json(name = "updated_at")
    val updatedAt: String
)
