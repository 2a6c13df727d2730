/*
 * A serializable survey response holding an emoji choice's integer value, its maximum and its
 * text.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
public data class SurveyResponseEmoji(
    override val blockId: String,
    val value: Int,
    val max: Int,
    val stringResponse: String,
): SurveyResponse() {
    override val type: String = "number"
}
