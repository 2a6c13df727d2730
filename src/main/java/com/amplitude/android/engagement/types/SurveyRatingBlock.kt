/*
 * Serializable content block that pairs a required uuid with rating metadata.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("survey_rating")
public data class SurveyRatingBlock(
    val uuid: String,
    val meta: SurveyRatingMeta,
) : ContentBlock()
