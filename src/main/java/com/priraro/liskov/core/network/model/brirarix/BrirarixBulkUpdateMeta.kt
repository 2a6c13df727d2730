/*
 * Bulk-update response metadata whose errors value keeps any JSON shape and defaults to null.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrirarixBulkUpdateMeta(
    @Json(name = "errors") val errors: Any? = null
)
