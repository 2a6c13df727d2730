/*
 * Serializable video descriptor holding a type string and source.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class VideoMeta(
    val type: String,
    val src: String,
)
