/*
 * Wraps a pin pointer's type, which JSON input must always supply.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
public data class PinPointer(
    val type: PinPointerType,
)
