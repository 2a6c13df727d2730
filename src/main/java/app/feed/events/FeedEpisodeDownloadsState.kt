/*
 * Holds per-UUID transfer statuses and audio and video download flags, which default to empty and
 * off.
 */
package app.feed.events

import java.util.UUID

data class FeedEpisodeDownloadsState(
  val statuses: Map<UUID, FileTransferStatusType> = emptyMap(),
  val isAudioDownloadEnabled: Boolean = false,
  val isVideoDownloadEnabled: Boolean = false,
)
