package app.settings.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.player.debug.ItemCache
import app.theme.ThemeAccessor

/**
 * Previews of ToggleSetting, each drawn on the theme's content background.
 */
internal object ToggleSettingPreviews {
    @Composable
    fun invokePreviewDefault() {
        Box(
            modifier = Modifier.background(
                color = ThemeAccessor.colors.content.background,
                shape = RectangleShape,
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Remembered, so the flag keeps its value across recompositions of the preview.
            val state = remember { mutableStateOf(false) }
            // Checked is fixed at true here, so the toggle's look does not follow state. The
            // callback is built once through remember from state and 3.
            ToggleSetting(
                label = "Download new editions",
                description = "Latest weekly edition will be automatically downloaded to read and listen to offline",
                checked = true,
                onCheckChange = remember { ItemCache(state, 3) }
            )
        }
    }

    @Composable
    fun invokePreviewDownload() {
        Box(
            modifier = Modifier.background(
                color = ThemeAccessor.colors.content.background,
                shape = RectangleShape,
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            val state = remember { mutableStateOf(false) }
            // No description is given, so this shows the label-only layout. The callback is built
            // once from state and 4.
            ToggleSetting(
                label = "Download audio queue",
                checked = false,
                onCheckChange = remember { ItemCache(state, 4) }
            )
        }
    }
}
