/*
 * Two preview-style composables show the primary and secondary download icon buttons on a
 * transparent rectangular background. Each keeps its own remembered DownloadState, which starts at
 * NOT_DOWNLOADED and is advanced by the button's click lambda.
 */
package ui.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.downloads.DownloadState
import app.ui.theme.AppTheme

// Sample of the primary download button; each click moves on to the next download state.
internal val primaryIconButtonSample: @Composable () -> Unit = {
    Box(modifier = Modifier.background(AppTheme.colors.background.transparent, RectangleShape)) {
        // The state survives recomposition but belongs only to this sample, so the primary and
        // secondary samples cycle on their own.
        var primaryState by remember { mutableStateOf(DownloadState.NOT_DOWNLOADED) }
        DownloadPrimaryIconButton(
            downloadState = primaryState,
            onClick = remember {
                {
                    // The modulo wraps past the last enum entry: with N entries, ordinal N-1
                    // becomes (N-1+1) % N = 0, which is the first state again. The remembered
                    // lambda reads the delegated state each time it runs, so it always sees the
                    // current value.
                    primaryState = DownloadState.entries[(primaryState.ordinal + 1) % DownloadState.entries.size]
                }
            },
        )
    }
}

// Sample of the secondary download button; each click moves on to the next download state.
internal val secondaryIconButtonSample: @Composable () -> Unit = {
    Box(modifier = Modifier.background(AppTheme.colors.background.transparent, RectangleShape)) {
        var secondaryState by remember { mutableStateOf(DownloadState.NOT_DOWNLOADED) }
        DownloadSecondaryIconButton(
            downloadState = secondaryState,
            onClick = remember {
                {
                    // This uses the same wrap-around as the primary sample, applied to this
                    // sample's own state.
                    secondaryState = DownloadState.entries[(secondaryState.ordinal + 1) % DownloadState.entries.size]
                }
            },
        )
    }
}
