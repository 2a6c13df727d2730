/*
 * Moshi model holding one integer read from the JSON "total" field.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation builds this class's JSON adapter.
 */
@JsonClass(generateAdapter = true)
data class BulkStoriesMeta(
    @Json(name = "total") val total: Int
)
