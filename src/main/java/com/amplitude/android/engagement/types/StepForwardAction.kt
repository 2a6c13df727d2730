/*
 * An Action serialized as step_forward; dummy supplies the constructor parameter a data class
 * requires.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("step_forward")
data class StepForwardAction(val dummy: String = "step_forward"): Action()
