/*
 * Wraps a single required ContactDetailDto under the JSON key "data".
 */
package com.priraro.liskov.core.network.model.enterprise

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactDetailResponse(
    @param:Json(name = "data")
    val `data`: ContactDetailDto,
)
