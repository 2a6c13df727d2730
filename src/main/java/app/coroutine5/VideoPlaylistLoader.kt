/*
 * Loads a VideoPlaylist on the repository's IO dispatcher, while a shared Semaphore limits how
 * many loads run at the same time.
 */
package app.coroutine5

import analytics.VideoPlaylistCoroutine
import com.priraro.liskov.core.network.model.video.VideoPlaylist
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

class VideoPlaylistLoader(
    private val pageSize: Int,
    private val pageCount: Int,
    private val playlistKey: String,
    private val sourceApi: VideoRepository,
    private val semaphore: Semaphore
) {
    suspend operator fun invoke(): VideoPlaylist? {
        // Suspends until the semaphore has a free permit.
        semaphore.acquire()
        try {
            // The block asks for pageCount times pageSize items, so 3 pages of 20 requests 60.
            return withContext(sourceApi.ioDispatcher, VideoPlaylistCoroutine(
                pageCount.times(pageSize), pageSize, sourceApi, playlistKey
            ))
        } finally {
            // Releasing in finally frees the permit even when the load fails or is cancelled.
            semaphore.release()
        }
    }
}
