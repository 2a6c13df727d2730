package com.amplitude.android.engagement.types

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A conditional action: [action] is tied to [operator] applied to [operand], with optional
 * [v2] data that is only written when present.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class NudgeConditionalAction(
    val operator: OperatorType,
    val operand: JsonElement,
    val action: Action,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val v2: NudgeConditionalActionV2? = null,
)
