package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonClass

/**
 * ColorSet class to store `dark` and `light` colors.
 */
@JsonClass(generateAdapter = true)
data class ColorSet(
    val dark: String,
    val light: String,
)
