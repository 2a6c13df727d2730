/*
 * Serializable action, tagged go_to_step in polymorphic JSON, whose value gives the target step as
 * an integer.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("go_to_step")
data class GoToNudgeStepAction(
    val value: Int,
) : Action()
