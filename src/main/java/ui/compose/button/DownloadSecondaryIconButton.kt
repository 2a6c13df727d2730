/*
 * The download button of an episode teaser, in the Secondary icon button style: its icon follows
 * the episode's download state (download, in progress with a stop indicator and the progress
 * around it, retry after a failure, downloaded), and an optional label per state for screen readers.
 */
package ui.compose.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.task2.DownloadState2
import app.ui.compose2.LiskovIconButtons
import designsystem.icon.DownloadFilledIcon
import designsystem.icon.DownloadRetryOutlinedIcon
import designsystem.icon.DownloadRoundedIcon
import designsystem.icon.DownloadStopIndicatorFilledIcon

@Composable
fun DownloadSecondaryIconButton(
    downloadState: DownloadState2,
    downloadProgress: Float,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: ((DownloadState2) -> String)? = null,
) {
    LiskovIconButtons.Secondary(
        onClick = onClick,
        // A label, where the caller gives one, is what a screen reader says for the state.
        modifier = if (label != null) modifier.semantics { contentDescription = label(downloadState) } else modifier,
        icon = {
            when (downloadState) {
                DownloadState2.NOT_DOWNLOADED -> DownloadRoundedIcon(Modifier.fillMaxSize())
                DownloadState2.FAILED -> DownloadRetryOutlinedIcon(Modifier.fillMaxSize())
                DownloadState2.DOWNLOADED, DownloadState2.DOWNLOADED_PLAYED_FULLY -> DownloadFilledIcon(Modifier.fillMaxSize())
                else -> Box {
                    // Queued, waiting for wifi, paused or downloading: the stop indicator, with the
                    // progress drawn around it while bytes arrive.
                    DownloadStopIndicatorFilledIcon(Modifier.fillMaxSize())
                    if (downloadState == DownloadState2.DOWNLOADING) {
                        CircularProgressIndicator(progress = { downloadProgress }, modifier = Modifier.fillMaxSize())
                    }
                }
            }
        },
    )
}
