/*
 * Holds one job title label, which the JSON must supply as a string.
 */
package com.priraro.liskov.core.network.model.enterprise

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobTitleDto(
    @param:Json(name = "label")
    val label: String,
)
