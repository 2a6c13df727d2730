/*
 * Holds a free-text survey answer whose value is a string, tagged with the response type "string".
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class SurveyResponseText(
    override val blockId: String,
    val value: String,
    val stringResponse: String
) : SurveyResponse() {
    override val type: String = "string"
}
