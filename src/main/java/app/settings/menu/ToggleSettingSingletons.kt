/*
 * Two settings rows, each wrapping a ToggleSetting in a Box painted with the theme background so
 * the row sits on that colour.
 */
package app.settings.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.ui.theme.AppTheme

@Composable
fun downloadNewEditionsContent() {
    Box(Modifier.background(AppTheme.colors.base.background, RectangleShape)) {
        // The flag is remembered so it survives recomposition; the callback ignores its first
        // argument and writes isChecked here.
        var checkedDownloadNewEditions by remember { mutableStateOf(false) }
        ToggleSetting("Download new editions", description = "Latest weekly edition will be automatically downloaded to read and listen to offline", checked = true, onCheckedChange = { _, isChecked -> checkedDownloadNewEditions = isChecked })
    }
}

@Composable
fun downloadAudioQueueContent() {
    Box(Modifier.background(AppTheme.colors.base.background, RectangleShape)) {
        // This follows the same pattern as the row above, but it passes no description and starts
        // with checked set to false.
        var checkedDownloadAudioQueue by remember { mutableStateOf(false) }
        ToggleSetting("Download audio queue", checked = false, onCheckedChange = { _, isChecked -> checkedDownloadAudioQueue = isChecked })
    }
}
