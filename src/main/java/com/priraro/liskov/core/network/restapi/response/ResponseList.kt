/*
 * Holds a JSON "data" list together with optional pagination metadata.
 */
package com.priraro.liskov.core.network.restapi.response

import com.squareup.moshi.Json

data class ResponseList<T>(
    @Json(name = "data") val data: List<T>,
    @Json(name = "pagination") val pagination: Pagination?,
)
