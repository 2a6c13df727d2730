/*
 * Action variant tagged "complete". Its only field defaults to "complete", so no other data is
 * required.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("complete")
data class CompleteAction(
    val dummy: String = "complete",
) : Action()
