/*
 * An Action serialized as step_back; dummy supplies the constructor parameter a data class
 * requires.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("step_back")
data class StepBackAction(val dummy: String = "step_back"): Action()
