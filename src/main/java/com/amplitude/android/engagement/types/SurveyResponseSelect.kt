/*
 * Holds a single-choice survey answer: an integer choice, its display text and optional free text,
 * tagged "string".
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class SurveyResponseSelect(
    override val blockId: String,
    val value: Int,
    val stringResponse: String,
    val otherText: String? = null
) : SurveyResponse() {
    override val type: String = "string"
}
