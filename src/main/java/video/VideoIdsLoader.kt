/*
 * Passes the requested ids to VideoRepository.removeVideos and returns its Result as is.
 */
package video

import app.video.VideoItemState
import app.video.VideoRepository

class VideoIdsLoader(
    private val videoRepository: VideoRepository
) {

    suspend operator fun invoke(request: VideoIdsParam): Result<Any?> {
        return videoRepository.removeVideos(request.videoIds)
    }

    /** The videos of the given ids, each from the cache while valid, else from the video API. */
    suspend fun loadVideos(request: VideoIdsParam): Result<List<VideoItemState>> = runCatching {
        request.videoIds.map { id -> videoRepository.fetchVideo(id).getOrThrow() }
    }
}
