/*
 * Serializable image styling that holds an optional scale string, null when absent.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class ImageStyle(
    val scale: String? = null
)
