/*
 * Serializable action pairing one navigation action with effect actions, tagged action_sequence
 * when encoded.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("action_sequence")
public data class ActionSequence(
    val navigation: Action,
    val effects: List<Action>,
) : Action()
