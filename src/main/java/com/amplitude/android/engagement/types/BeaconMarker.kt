/*
 * Defines a serializable beacon marker holding its positioning; elementIsMarker defaults to false
 * when the input omits it.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("beacon")
data class BeaconMarker(
    override val positioning: MarkerPositioning,
    override val elementIsMarker: Boolean = false,
) : Marker()
