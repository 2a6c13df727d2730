/*
 * Pairs two required string identifiers, id and tegId, read from JSON.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LastPrint(
    @Json(name = "id") val id: String,
    @Json(name = "tegId") val tegId: String,
)
