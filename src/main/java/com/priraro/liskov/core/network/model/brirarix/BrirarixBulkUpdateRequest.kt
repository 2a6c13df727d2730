/*
 * Bulk update body with optional lists of content to save and items to delete, each null when
 * absent.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrirarixBulkUpdateRequest(
    @Json(name = "save")
    val save: List<BrirarixContentRequest>? = null,

    @Json(name = "delete")
    val delete: List<BrirarixBulkDeleteItem>? = null
)
