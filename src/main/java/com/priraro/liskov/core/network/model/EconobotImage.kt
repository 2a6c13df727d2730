/*
 * Moshi-decoded image object; the JSON keys "source" and "alt_text" become url and description.
 */
package com.priraro.liskov.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EconobotImage(
    @Json(name = "source")
    val url: String,

    @Json(name = "alt_text")
    val description: String,
)
