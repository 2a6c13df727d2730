/*
 * Holds two nullable string lists read from the JSON keys bsc and abs.
 */
package com.priraro.liskov.core.network.model.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WelsaNixData(
    @Json(name = "bsc") val bsc: List<String>?,
    @Json(name = "abs") val abs: List<String>?,
)
