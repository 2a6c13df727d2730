/*
 * Serialized as the "callback" subtype of Action, holding one string value.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("callback")
data class CallbackAction(
    val value: String,
) : Action()
