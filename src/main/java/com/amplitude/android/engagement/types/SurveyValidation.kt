package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Survey validation configuration.
 */
@Serializable
data class SurveyValidation(
    val validation: ValidationConfig? = null,
)
