/*
 * Holds one podcast sponsor read from JSON by Moshi: five required text fields, plus two optional
 * logo URLs that default to null when their keys are absent.
 */
package com.priraro.liskov.core.model.podcast

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastSponsor(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "label") val label: String,
    @Json(name = "description") val description: String,
    @Json(name = "ctaUrl") val ctaUrl: String,
    @Json(name = "logoLightUrl") val logoLightUrl: String? = null,
    @Json(name = "logoDarkUrl") val logoDarkUrl: String? = null,
)
