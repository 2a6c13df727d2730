/*
 * Pairs an optional home collection, read from the collection key, with optional twib audio.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TwibCollection(
    @Json(name = "collection") val homeCollection: HomeCollection?,
    @Json(name = "twibAudio") val twibAudio: Audio?
)
