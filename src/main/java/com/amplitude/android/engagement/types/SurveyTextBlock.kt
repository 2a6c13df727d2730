/*
 * Serializable content block, named survey_text for serialization, that pairs an id with
 * text-question metadata.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("survey_text")
data class SurveyTextBlock(
    val uuid: String,
    val meta: SurveyTextMeta,
) : ContentBlock()
