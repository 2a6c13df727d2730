/*
 * An Action serialized as stay_on_step; dummy supplies the constructor parameter a data class
 * requires.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("stay_on_step")
data class StayOnStepAction(val dummy: String = "stay_on_step"): Action()
