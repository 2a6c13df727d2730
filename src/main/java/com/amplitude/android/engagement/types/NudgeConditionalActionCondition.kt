/*
 * Holds one serializable condition of a conditional action: a field, an operator, an operand and a
 * kind, where the properties conditionOperator and kind are keyed in JSON as operator and type.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class NudgeConditionalActionCondition(
    val field: String,
    @SerialName("operator")
    val conditionOperator: NudgeConditionalConditionOperator,
    val operand: JsonElement,
    @SerialName("type")
    val kind: NudgeConditionalConditionKind,
)
