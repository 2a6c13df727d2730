/*
 * Same fields as SurveyTextBlock, but told apart during polymorphic serialization by its
 * survey_text_short serial name.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("survey_text_short")
data class SurveyTextShortBlock(
    val uuid: String,
    val meta: SurveyTextMeta,
) : ContentBlock()
