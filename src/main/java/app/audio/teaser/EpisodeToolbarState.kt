/*
 * Holds what an episode toolbar shows: duration, optional published date, listen, play and
 * download status with progress, and bookmark flags.
 */
package app.audio.teaser

import app.task2.DownloadState2
import app.ui.downloads.ListItemModel

data class EpisodeToolbarState(
  val duration: String,
  val publishedDate: String?,
  val listenStatus: CardComponent = ListenStatusDefaults,
  val playState: ListItemModel = ListItemModel.DEFAULT,
  val downloadState: DownloadState2 = DownloadState2.NOT_DOWNLOADED,
  val downloadProgress: Float = 0f,
  val isBookmarked: Boolean = false,
  val showBookmark: Boolean = true,
)
