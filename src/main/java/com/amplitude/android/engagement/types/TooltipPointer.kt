/*
 * Holds a tooltip's pointer type, serialized as a single "type" field.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class TooltipPointer(
    val type: TooltipPointerType,
)
