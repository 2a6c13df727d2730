/*
 * Models a print section whose id and title must both be present, non-null strings.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrintSection(@Json(name = "id") val id: String,
                        @Json(name = "title") val title: String
)
