/*
 * Holds four side margins defaulting to zero, serialized by a custom serializer.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable(with = CardMarginSerializer::class)
data class CardMargin(
    val top: Float = 0f,
    val right: Float = 0f,
    val bottom: Float = 0f,
    val left: Float = 0f,
) {
    /**
     * False only when all four sides equal 0f.
     */
    val hasNonZeroInsets: Boolean
        get() = top != 0f || right != 0f || bottom != 0f || left != 0f
}
