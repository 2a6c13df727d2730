/*
 * Builds a download event for a podcast episode from the request and hands it to one of two sinks
 * on the repository's DownloadServices. The mode is fixed at construction, so every call of one
 * instance goes to the same sink. The scope argument is not read.
 */
package app.topics.work

import com.google.android.gms.internal.ads.du_2
import com.google.android.gms.internal.ads.pl_2
import content.ContentType
import events.DownloadEvent
import events.DownloadLogEntry
import kotlinx.coroutines.CoroutineScope
import services.DownloadServices
import tracking.DownloadTracker

// mode 0 reports the download through the download tracker, any other mode through the event logger
class DownloadEpisodeSuspendLambda(
    val repository: pl_2,
    val request: EpisodeDownloadRequest,
    val mode: Int
) {
    /**
     * Both branches copy the same four request fields in the same order: episode id, collection,
     * content position, collection position. isPremiumPodcast is never passed on, so any new field
     * has to be added to both constructors.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                ((repository.a_3 as DownloadServices).downloadTracker as DownloadTracker).track(
                    DownloadEvent(
                        ContentType.PODCAST_EPISODE,
                        request.episodeId,
                        request.contentCollection,
                        request.contentPosition,
                        request.collectionPosition
                    )
                )
            }
            else -> {
                ((repository.a_3 as DownloadServices).eventLogger as du_2).y(
                    DownloadLogEntry(
                        ContentType.PODCAST_EPISODE,
                        request.episodeId,
                        request.contentCollection,
                        request.contentPosition,
                        request.collectionPosition
                    )
                )
            }
        }
    }
}
