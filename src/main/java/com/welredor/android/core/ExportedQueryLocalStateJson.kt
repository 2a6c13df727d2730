/*
 * Wire form of a query's local state: integer flags, a WrapToString-qualified state, and
 * activations.
 */
package com.welredor.android.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ExportedQueryLocalStateJson(
    val dirty: Int,
    val result: Int,
    @WrapToString
    val state: Any?,
    @Json(name = "activations")
    val tpdUsage: Map<String, Set<String>>?
)
