/*
 * Fetches the video home feed, its collections in the server's order, from the video API.
 */
package video

import com.priraro.liskov.core.network.model.video.VideoCollection
import com.priraro.liskov.core.network.restapi.VideoApiService

class GetVideoHomeFeedUseCase(private val videoApiService: VideoApiService) {

    /** Each collection's playlist holds at most [playlistLimit] videos. */
    suspend operator fun invoke(playlistLimit: Int = PLAYLIST_LIMIT): List<VideoCollection> =
        videoApiService.getVideoHomeFeed(playlistLimit).data.sortedBy { it.order }

    companion object {
        const val PLAYLIST_LIMIT = 10
    }
}
