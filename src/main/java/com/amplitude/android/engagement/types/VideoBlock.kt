/*
 * A ContentBlock tagged "video" that needs one VideoMeta, which has no default.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("video")
@Serializable
data class VideoBlock(
    val meta: VideoMeta,
) : ContentBlock()
