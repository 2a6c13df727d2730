/*
 * Serializable Action subtype tagged "no_action" that carries no real data.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kotlin data classes need a constructor property, which dummy supplies.
 */
@Serializable
@SerialName("no_action")
data class NoAction(
    val dummy: String = "no_action",
) : Action()
