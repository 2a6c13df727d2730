/*
 * Renders ImageBlockView for a single ImageBlock built from one fixed placeholder image URL,
 * callable as a composable through operator invoke.
 */
package com.amplitude.android.engagement.ui.formfactors.content

import androidx.compose.runtime.Composable
import com.amplitude.android.engagement.types.ImageBlock
import com.amplitude.android.engagement.types.ImageMeta

class ImageBlockViewSample {
    @Composable
    operator fun invoke() {
        ImageBlockView(
            ImageBlock(
                ImageMeta(
                    "https://placehold.co/600x400.png",
                )
            )
        )
    }
}
