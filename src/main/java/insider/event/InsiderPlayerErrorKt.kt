/*
 * Shows a player error state, optionally over a full-size event image, by stacking both in one
 * Box.
 */
package insider.event

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.LiskovThemePreview
import app.typography.Tier1Two
import app.typography.TypeScaleBase
import videoplayer.VideoPlayerError

@Composable
fun InsiderPlayerError(title: String, imageUrl: String?, onRetry: (() -> Unit)?, modifier: Modifier = Modifier, typeScale: TypeScaleBase = Tier1Two) {
    Box(modifier = modifier) {
        // Without an image URL the error is drawn alone; Box draws children in order, so the error
        // sits above the image.
        if (imageUrl != null) {
            EventImage(imageUrl, Modifier.fillMaxSize(1.0f))
        }
        VideoPlayerError(title, onRetry, modifier = Modifier.fillMaxSize(1.0f), typeScale = typeScale)
    }
}

/**
 * Previews the no-image case with a no-op retry inside the preview theme.
 */
@Composable
private fun InsiderPlayerErrorPreview() {
    LiskovThemePreview {
        InsiderPlayerError(title = "Something went wrong", imageUrl = null, onRetry = {})
    }
}
