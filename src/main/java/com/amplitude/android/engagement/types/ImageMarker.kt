/*
 * A marker variant that serializes as "image" and needs a source and positioning; width falls back
 * to null and elementIsMarker to false when omitted.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("image")
data class ImageMarker(
    val source: String,
    override val positioning: MarkerPositioning,
    val width: Int? = null,
    override val elementIsMarker: Boolean = false
) : Marker()
