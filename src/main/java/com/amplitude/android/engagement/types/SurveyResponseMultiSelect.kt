/*
 * Serializable survey answer for one block, holding integer selections, their string forms and
 * optional free text.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class SurveyResponseMultiSelect(
    override val blockId: String,
    val value: List<Int>,
    val stringResponse: List<String>,
    val otherText: String? = null,
) : SurveyResponse() {
    /**
     * Constant tag, identical on every instance.
     */
    override val type: String = "string"
}
