/*
 * Content block pairing an identifier with list-question metadata, serializable as a ContentBlock
 * subtype.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic serialization tags this subtype with "survey_list" instead of its class name.
 */
@Serializable
@SerialName("survey_list")
public data class SurveyListBlock(
    val uuid: String,
    val meta: SurveyListMeta,
) : ContentBlock()
