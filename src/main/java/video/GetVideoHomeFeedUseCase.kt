/*
 * Fetches the video home feed, its collections in the server's order, from the video API, and
 * stores a feed that holds collections for the vertical player (VideoRepository.saveVideos), as the
 * first commit's feed load does (app.video.VideoSuspendLambda, case 7).
 */
package video

import app.video.VideoRepository
import com.priraro.liskov.core.network.model.video.VideoCollection
import com.priraro.liskov.core.network.restapi.VideoApiService

class GetVideoHomeFeedUseCase(private val videoApiService: VideoApiService, private val videoRepository: VideoRepository) {

    /** Each collection's playlist holds at most [playlistLimit] videos. */
    suspend operator fun invoke(playlistLimit: Int = PLAYLIST_LIMIT): List<VideoCollection> {
        val feed = videoApiService.getVideoHomeFeed(playlistLimit).data
        // An empty feed leaves the stored videos as they are.
        if (feed.isNotEmpty()) videoRepository.saveVideos(feed)
        return feed.sortedBy { it.order }
    }

    companion object {
        const val PLAYLIST_LIMIT = 10
    }
}
