/*
 * Carries one optional header style string, null when the JSON omits it.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Layout(
    @param:Json(name = "headerStyle") val headerStyle: String? = null
)
