/*
 * Markdown content block, encoded polymorphically as "markdown" with required metadata.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("markdown")
data class MarkdownBlock(
    val meta: MarkdownMeta,
) : ContentBlock()
