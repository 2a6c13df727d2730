/*
 * Enumerates the two ways of joining conditions; encoded data carries the serial names, not the
 * constant names.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Logic operator of a conditional action, serialized as `and` / `or`.
 */
@Serializable
enum class NudgeConditionalActionLogic {
    @SerialName("and")
    AND,

    @SerialName("or")
    OR,
}
