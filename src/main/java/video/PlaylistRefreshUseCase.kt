/*
 * Forwards a refresh request's playlist id and flag to VideoRepository.saveCollection and returns
 * its Result unchanged.
 */
package video

import app.video.VideoItemState
import app.video.VideoRepository

class PlaylistRefreshUseCase(
    private val videoRepository: VideoRepository
) {

    suspend operator fun invoke(request: PlaylistRefreshRequest): Result<Any?> {
        return videoRepository.saveCollection(request.playlistId, request.forceRefresh)
    }

    /** Refreshes the playlist, then its videos as stored. */
    suspend fun refreshPlaylist(request: PlaylistRefreshRequest): Result<List<VideoItemState>> =
        invoke(request).mapCatching { videoRepository.loadVideoChapters(request.playlistId) }
}
