/*
 * A sealed serializable base: every marker variant supplies its positioning and an elementIsMarker
 * flag.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
sealed class Marker {
    abstract val positioning: MarkerPositioning
    abstract val elementIsMarker: Boolean
}
