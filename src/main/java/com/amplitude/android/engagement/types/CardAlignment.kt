/*
 * Card alignment options, encoded by CardAlignmentSerializer as lowercase strings, not enum names.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable(with = CardAlignmentSerializer::class)
enum class CardAlignment {
    START,
    CENTER,
    END,
}
