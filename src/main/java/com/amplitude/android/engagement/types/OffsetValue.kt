package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Offset value with x and y coordinates
 */
@Serializable
data class OffsetValue(
    val x: String,
    val y: String
)
