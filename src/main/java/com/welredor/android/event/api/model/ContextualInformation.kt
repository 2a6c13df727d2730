/*
 * Contextual response: activation lists by key, free-form contextual_data values, and cohort ids,
 * each optional.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContextualInformation(
    val activations: Map<String, List<String>>?,
    @Json(name = "contextual_data") val contextualData: Map<String, Any?>?,
    val cohorts: List<String>?,
)
