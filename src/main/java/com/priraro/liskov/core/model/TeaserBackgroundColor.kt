/*
 * Four optional colour strings for a teaser background, each one defaulting to null when it is
 * absent from the JSON.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeaserBackgroundColor(
    @Json(name = "dark") val dark: String? = null,
    @Json(name = "light") val light: String? = null,
    @Json(name = "darkSecondary") val darkSecondary: String? = null,
    @Json(name = "lightSecondary") val lightSecondary: String? = null
)
