/*
 * Holds the list of hub sections that the JSON key "data" maps to.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CymeDexData(
    @Json(name = "data")
    val data: List<CymeDexSection>
)
