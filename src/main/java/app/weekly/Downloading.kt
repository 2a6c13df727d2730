/*
 * CoverState for a part still in progress, with its DownloadState2 and progress;
 * resolveDownloadSheet builds it for queued, waiting-for-wifi, paused or downloading states.
 */
package app.weekly

import app.task2.DownloadState2

data class Downloading(
    val part: EditionPart,
    val downloadState: DownloadState2,
    val progress: Float
) : CoverState
