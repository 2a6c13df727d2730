/*
 * Defines the page number, page size, total page count and total item count that a paged API
 * response carries, read from JSON.
 */
package com.priraro.liskov.core.network.restapi.response

import com.squareup.moshi.Json

data class Pagination(
    @Json(name = "page") val page: Int,
    @Json(name = "perPage") val perPage: Int,
    @Json(name = "totalPages") val totalPages: Int,
    @Json(name = "totalCount") val totalCount: Int,
)
