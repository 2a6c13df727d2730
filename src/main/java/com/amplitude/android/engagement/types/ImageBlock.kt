/*
 * A content block that serializes under the name "image" and carries only its image metadata.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("image")
data class ImageBlock(
    val meta: ImageMeta
) : ContentBlock()
