/*
 * Holds an optional enabled flag and two labels, each defaulting to null when missing from decoded
 * input.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
public data class SurveyListOther(
    val enabled: Boolean? = null,
    val label: String? = null,
    val placeholderLabel: String? = null,
)
