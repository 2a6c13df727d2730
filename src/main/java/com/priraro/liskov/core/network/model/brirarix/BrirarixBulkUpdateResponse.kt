/*
 * Bulk update response whose only field, meta, is optional and null when absent.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrirarixBulkUpdateResponse(
    @Json(name = "meta") val meta: BrirarixBulkUpdateMeta? = null
)
