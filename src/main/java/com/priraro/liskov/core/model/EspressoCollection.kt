/*
 * Moshi-mapped model holding an optional home collection, read from the key "collection", and
 * optional audio.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EspressoCollection(
    @Json(name = "collection") val homeCollection: HomeCollection?,
    @Json(name = "twibAudio") val twibAudio: Audio?,
)
