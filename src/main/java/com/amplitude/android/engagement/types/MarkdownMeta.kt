/*
 * Holds one markdown string, serialized as an object with a value field.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class MarkdownMeta(
    val value: String,
)
