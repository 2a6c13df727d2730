/*
 * Renders VideoBlockView for one VideoBlock whose VideoMeta receives the literal "url" as its
 * first argument and a sample MP4 address, built from two concatenated strings, as its second.
 */
package com.amplitude.android.engagement.ui.formfactors.content

import androidx.compose.runtime.Composable
import com.amplitude.android.engagement.types.VideoBlock
import com.amplitude.android.engagement.types.VideoMeta

class VideoBlockViewSample {
    @Composable
    operator fun invoke() {
        VideoBlockView(
            VideoBlock(
                VideoMeta(
                    "url",
                    "https://storage.googleapis.com/gtv-videos-bucket/sample/" +
                        "ForBiggerMeltdowns.mp4",
                ),
            ),
        )
    }
}
