/*
 * Loads the video a shorts deep link names by its key (VideoByKeyLoader's use case). The playlist
 * key only travels with the request; the video is looked up by its own key.
 */
package video

import app.video.VideoItemState
import app.video.VideoRepository
import javax.inject.Inject

class GetVideoByKeyUseCase @Inject constructor(
    private val videoRepository: VideoRepository,
) {
    suspend operator fun invoke(param: VideoPlaylistParam): Result<VideoItemState> =
        videoRepository.loadVideoByKey(param.videoKey)
}
