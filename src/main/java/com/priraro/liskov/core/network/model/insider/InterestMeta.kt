/*
 * Carries one required trace_id string, exposed as traceId.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestMeta(
    @Json(name = "trace_id")
    val traceId: String
)
