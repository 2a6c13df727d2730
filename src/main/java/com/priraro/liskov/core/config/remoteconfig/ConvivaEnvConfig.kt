/*
 * Groups the dev, staging and prod Conviva API settings; each one is required.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConvivaEnvConfig(
    val dev: ConvivaApiConfig,
    val staging: ConvivaApiConfig,
    val prod: ConvivaApiConfig
)
