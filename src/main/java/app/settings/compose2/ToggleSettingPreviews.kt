/*
 * Renders ToggleSetting in two preview layouts, each inside a Box painted with the theme's
 * background color and aligned top-start. Each preview holds a remembered Boolean state that the
 * change callback writes. One passes a description with checked set to true, and the other omits
 * the description with checked set to false.
 */
package app.settings.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.theme.ThemeAccessor

internal object ToggleSettingPreviews {
    @Composable
    fun invokePreviewDefault() {
        // The themed background makes the preview match the app's surface rather than the default
        // canvas.
        Box(
            modifier = Modifier.background(
                color = ThemeAccessor.colors.content.background,
                shape = RectangleShape,
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Remember keeps one state holder across recompositions, so each callback writes into
            // the same object.
            val state = remember { mutableStateOf(false) }
            // Checked is fixed at true here, so the toggle's look does not follow state; the
            // callback only records the new value in state.
            ToggleSetting(
                label = "Download new editions",
                description = "Latest weekly edition will be automatically downloaded to read and listen to offline",
                checked = true,
                onCheckedChange = { _, checked -> state.value = checked }
            )
        }
    }

    /**
     * Covers the unchecked look of a toggle row with only a label.
     */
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
            // No description is given, so this shows the label-only layout.
            ToggleSetting(
                label = "Download audio queue",
                checked = false,
                onCheckedChange = { _, checked -> state.value = checked }
            )
        }
    }
}
