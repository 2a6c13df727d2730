/*
 * Card embed position, written as a lowercase string by CardPositionSerializer.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable(with = CardPositionSerializer::class)
enum class CardPosition {
    BEFORE,
    AFTER,
    REPLACE,
}
