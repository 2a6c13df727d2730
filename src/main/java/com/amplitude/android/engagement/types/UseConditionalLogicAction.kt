/*
 * An Action tagged use_conditional_logic, whose only field, dummy, defaults to that name.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("use_conditional_logic")
@Serializable
data class UseConditionalLogicAction(
    val dummy: String = "use_conditional_logic",
) : Action()
