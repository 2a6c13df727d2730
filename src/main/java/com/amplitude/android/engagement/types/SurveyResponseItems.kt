/*
 * Several chosen options: parallel index and text lists plus optional free text.
 */
package com.amplitude.android.engagement.types

public data class SurveyResponseItems(
    val indexList: List<Int>,
    val textList: List<String>,
    val otherText: String?,
)
