/*
 * Carries cohorts, activations, arbitrary contextual data and a segmentation flag, mapped to JSON
 * with snake_case names where they differ.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContextualState(
    val cohorts: List<String>?,
    val activations: Map<String, List<String>>?,
    @Json(name = "contextual_data")
    val contextualData: Map<String, Any>?,
    @Json(name = "requires_segmentation")
    val requiresSegmentation: Boolean = false
)
