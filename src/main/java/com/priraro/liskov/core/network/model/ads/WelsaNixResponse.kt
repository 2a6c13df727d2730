/*
 * Wraps an optional WelsaNixData object read from the JSON key data.
 */
package com.priraro.liskov.core.network.model.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WelsaNixResponse(
    @Json(name = "data") val data: WelsaNixData?,
)
