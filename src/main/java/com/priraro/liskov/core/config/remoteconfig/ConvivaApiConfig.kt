/*
 * Holds one environment's Conviva endpoint URL and customer key; both are required.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConvivaApiConfig(
    val url: String,
    val customerKey: String
)
