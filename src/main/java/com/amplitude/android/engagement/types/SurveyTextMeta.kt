/*
 * Holds a text question's prompt; when decoding, a missing label becomes empty and missing
 * validation becomes null.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class SurveyTextMeta(
    val prompt: String,
    val label: String = "",
    val validation: ValidationConfig? = null,
)
