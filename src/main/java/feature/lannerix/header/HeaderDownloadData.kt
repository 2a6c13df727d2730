/*
 * Groups a download's state, its progress value and a click callback for the header.
 */
package feature.lannerix.header

import app.task2.DownloadState2

data class HeaderDownloadData(
  val state: DownloadState2,
  val progress: Float,
  val onClick: () -> Unit,
)
