package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * The newer form of a conditional action's test: several conditions joined by one [logic]
 * operator.
 */
@Serializable
data class NudgeConditionalActionV2(
    val logic: NudgeConditionalActionLogic? = null,
    val conditions: List<NudgeConditionalActionCondition> = emptyList(),
)
