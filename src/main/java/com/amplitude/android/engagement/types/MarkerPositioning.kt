/*
 * Pairs a tooltip position with an offset value for placing a marker.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class MarkerPositioning(
    val position: TooltipPosition,
    val offset: OffsetValue,
)
