/*
 * Wraps any payload under a single data key in JSON.
 */
package com.priraro.liskov.core.network.restapi.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Request<T>(
    @Json(name = "data") val data: T,
)
