/*
 * Banner edge, top or bottom, serialized as the lowercase strings "top" and "bottom".
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BannerPosition {
    @SerialName("top") TOP,
    @SerialName("bottom") BOTTOM;
}
