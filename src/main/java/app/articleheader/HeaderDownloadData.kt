/*
 * Groups a download's state, its progress and the click callback for the header.
 */
package app.articleheader

import app.task2.DownloadState2

data class HeaderDownloadData(
    val state: DownloadState2,
    val progress: Float,
    val onClick: () -> Unit,
)
