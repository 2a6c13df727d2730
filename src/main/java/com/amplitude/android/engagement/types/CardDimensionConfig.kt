/*
 * Card dimension setting. The value defaults to null when it is absent from the input.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class CardDimensionConfig(
    val type: CardDimensionType,
    val value: Float? = null,
)
