/*
 * Asks the video repository to refresh a playlist using the request's id and force flag, and
 * returns its Result unchanged.
 */
package app.video.home

import app.coroutine5.VideoRepository

class VideoFetcher(private val videoRepository: VideoRepository) {
    suspend fun fetchVideos(request: PlaylistRefreshRequest): Result<Any?> {
        val listResult = videoRepository.storeJson(
            playlistId = request.playlistId,
            forceRefresh = request.forceRefresh,
        )
        return listResult
    }
}
