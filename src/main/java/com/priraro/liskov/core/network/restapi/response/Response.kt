/*
 * Holds a single JSON "data" payload of any type, which may be nullable.
 */
package com.priraro.liskov.core.network.restapi.response

import com.squareup.moshi.Json

data class Response<T : Any?>(
    @Json(name = "data") val data: T,
)
