/*
 * Defines a serializable marker that shows an icon, with positioning, an optional width and an
 * element-is-marker flag.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "icon" becomes this class's serialized name, which tells it apart from other Marker subclasses
 * in polymorphic JSON.
 */
@Serializable
@SerialName("icon")
data class IconMarker(
    val icon: IconType,
    override val positioning: MarkerPositioning,
    val width: Int? = null, override val elementIsMarker: Boolean = false
    ) : Marker()
