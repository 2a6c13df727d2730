/*
 * What the show page does with its episodes besides listing them: downloads them through the app's
 * download queue (PodcastDownloadRepository), passes on the episodes that the reader plays, and
 * keeps the episodes' stored states current (listened and downloaded marks, the season page the
 * reader is on, a prefetched season). Those stored states live in the app database
 * (PodcastEpisodeRepositoryImpl, com.priraro.liskov.core.database.AppDatabase), which is not in the
 * build: until it is, the calls that only update them change nothing, and the page lists what the
 * server sends.
 */
package app.podcast3

import app.navigation4.ChangePageSelection
import app.navigation4.DialogDismissed
import app.usecases.PodcastDownloadRepository
import download.DownloadType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ShowEpisodeRepository(
    private val downloads: PodcastDownloadRepository,
) {
    private val plays = MutableSharedFlow<String>(extraBufferCapacity = 8)

    /** The ids of the episodes that the reader asked to play, for the player. */
    val playRequests: SharedFlow<String> = plays.asSharedFlow()

    suspend fun play(episodeId: String) {
        plays.emit(episodeId)
    }

    /** Queues the episode's download, on any network (the reader answered the permission). */
    fun download(episodeId: String) {
        downloads.startDownload(episodeId, DownloadType.PODCAST_EPISODE, wifiOnly = false)
    }

    /** The stored states of these audios (listened, downloaded): kept in the app database. */
    suspend fun syncAudio(audioIds: List<String>) {
    }

    /** Stores a season's episodes ahead of the list: kept in the app database. */
    suspend fun prefetchSeason(podcastId: String, season: Int?) {
    }

    /**
     * The download dialog's first callback (the first commit's name; another version of the view
     * model, app.navigation2.PodcastShowViewModel, calls it startDownload): queues the episode's
     * download.
     */
    suspend fun refreshEpisode(episodeId: String) {
        download(episodeId)
    }

    /** The season page the reader is on: kept in the app database. */
    suspend fun onPageSelectionChanged(action: ChangePageSelection) {
    }

    /** A dismissed download dialog: the stored download state stays as it is. */
    suspend fun onDialogDismissed(action: DialogDismissed) {
    }
}
