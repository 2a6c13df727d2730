/*
 * Serializable survey answer with the same fields as the NPS response.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class SurveyResponseNumber(
    override val blockId: String,
    val value: Int,
    val max: Int,
) : SurveyResponse() {
    /**
     * Only this tag tells the two apart.
     */
    override val type: String = "number"
}
