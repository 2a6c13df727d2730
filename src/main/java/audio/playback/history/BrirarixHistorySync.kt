/*
 * Reads and writes watch progress through BrirarixHistoryRepository. invoke loads progress for a
 * list of video ids and keeps only the video entries. saveHistory turns a playback event into
 * either a full progress save or an update of the position alone.
 */
package audio.playback.history

import app.logging4.SubscriberRegistry
import app.history.WatchProgressHistory
import app.network.fetch.BrirarixHistoryRepository
import app.video.home.VideoIdList

class BrirarixHistorySync(private val brirarixHistoryRepository: BrirarixHistoryRepository) {
    suspend operator fun invoke(ids: VideoIdList) =
        brirarixHistoryRepository.getProgressByIds(
            ids.videoIds
        ).filter {
            it.contentType == "video"
        }.takeIf {
            // An empty result becomes null, whether nothing came back or nothing was a video.
            it.isNotEmpty()
        }

    suspend fun saveHistory(history: EventMarker) {
        // An EventMarker that is neither kind matches no branch, so nothing is written.
        when (history) {
            is HintHolder -> {
                SubscriberRegistry.log("Save ${history.id} :: ${history.watchProgressMs} :: ${history.totalDurationMs}")
                // The timestamp comes from the device clock at save time, not from the event.
                brirarixHistoryRepository.saveProgress(
                    history = WatchProgressHistory(
                        id = history.id,
                        watchProgressMs = history.watchProgressMs,
                        totalDurationMs = history.totalDurationMs,
                        timestamp = System.currentTimeMillis(),
                        assetId = history.assetId,
                        mediaKey = history.mediaKey
                    ),
                    completed = history.completed
                )
            }

            is UpdatePlaybackParam -> {
                SubscriberRegistry.log("Update ${history.id} :: ${history.playbackPositionMs}")
                brirarixHistoryRepository.updatePlaybackPosition(
                    id = history.id,
                    playbackPositionMs = history.playbackPositionMs
                )
            }
        }
    }
}
