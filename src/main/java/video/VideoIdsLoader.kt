/*
 * Passes the requested ids to VideoRepository.removeVideos and returns its Result as is.
 */
package video

import app.video.VideoRepository

class VideoIdsLoader(
    private val videoRepository: VideoRepository
) {

    suspend operator fun invoke(request: VideoIdsParam): Result<Any?> {
        return videoRepository.removeVideos(request.videoIds)
    }
}
