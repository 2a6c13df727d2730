/*
 * Serializable image description where only src is required; any optional field left out of the
 * input decodes as null.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class ImageMeta(
    val src: String,
    val filename: String? = null,
    val size: String? = null,
    val style: ImageStyle? = null,
    val action: Action? = null
)
