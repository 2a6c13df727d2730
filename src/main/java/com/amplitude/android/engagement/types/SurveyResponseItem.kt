/*
 * A single chosen option: its index, text and optional free text.
 */
package com.amplitude.android.engagement.types

public data class SurveyResponseItem(
    val index: Int,
    val text: String,
    val otherText: String?,
)
