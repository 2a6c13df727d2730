package com.priraro.liskov.core.config.remoteconfig

import app.config.types.Failure
import com.squareup.moshi.JsonClass

/**
 * These are parameters to configure Conviva SDK API.
 */
@JsonClass(generateAdapter = true)
data class ConvivaConfig(
    val apiConfig: ConvivaEnvConfig
) : Failure(RemoteConfigKey.CONVIVA_CONFIG.id)
