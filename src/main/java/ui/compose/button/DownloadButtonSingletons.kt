/*
 * Provides two shared composable lambdas, each drawing a download icon button (primary or
 * secondary) on the theme's primary background. Each one keeps its own download state, remembered
 * and starting at NOT_DOWNLOADED, and passes it to the button together with a StateToggleAction
 * built on the same state holder. When a click changes that state, the button recomposes with the
 * new value.
 */
package ui.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.task2.DownloadState2
import app.ui.theme.AppTheme
import bookmark.compose.StateToggleAction

internal object DownloadButtonSingletons {
    /**
     * Stored as vals so every caller reuses the same lambda instance instead of creating a new one
     * on each recomposition.
     */
    val primaryIconButtonLambda: @Composable () -> Unit = { primaryIconButtonContent() }
    val secondaryIconButtonLambda: @Composable () -> Unit = { secondaryIconButtonContent() }

    @Composable
    private fun primaryIconButtonContent() {
        Box(modifier = Modifier.background(AppTheme.colors.background.primary, RectangleShape)) {
            // remember keeps the state holder across recompositions, and reading value on the next
            // line makes this scope recompose when it changes.
            val downloadState = remember { mutableStateOf(DownloadState2.NOT_DOWNLOADED) }
            val value: DownloadState2 = downloadState.value
            DownloadPrimaryIconButton(
                downloadState = value,
                onClick = remember { StateToggleAction(downloadState, 6) }
            )
        }
    }

    @Composable
    private fun secondaryIconButtonContent() {
        Box(modifier = Modifier.background(AppTheme.colors.background.primary, RectangleShape)) {
            val downloadState = remember { mutableStateOf(DownloadState2.NOT_DOWNLOADED) }
            val value: DownloadState2 = downloadState.value
            DownloadSecondaryIconButton(
                downloadState = value,
                onClick = remember { StateToggleAction(downloadState, 7) }
            )
        }
    }
}
