/*
 * Holds an image's URL as a required JSON string field.
 */
package com.priraro.liskov.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CentralImage(
    @Json(name = "url")
    val url: String,
)
