/*
 * Holds the trace id that a generated Moshi adapter reads from the JSON "trace_id" field.
 */
package com.priraro.lamarr.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meta(
    @Json(name = "trace_id") val traceId: String
)
