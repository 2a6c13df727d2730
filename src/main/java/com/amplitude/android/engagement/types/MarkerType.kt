/*
 * Lists the kinds of marker; SerialName maps each constant to the lowercase string used in
 * serialized data.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MarkerType {
    @SerialName("beacon")
    BEACON,

    @SerialName("icon")
    ICON,

    @SerialName("image")
    IMAGE,
}
