/*
 * Loads one video by its video and playlist keys through the injected handler and wraps a success
 * as a deep link result that starts at index zero.
 */
package app.video.home

import app.bridge4.DelegatingHandler

class VideoByKeyLoader(private val getVideoByKeyUseCase: DelegatingHandler) {
    suspend fun loadVideoByKey(videoPlaylistKey: VideoPlaylistKey): Result<ShortsDeepLinkResult> {
        // Copies both keys into the request type that the handler accepts.
        val request = VideoPlaylistRequest(
            videoKey = videoPlaylistKey.videoKey,
            playlistKey = videoPlaylistKey.playlistKey,
        )

        // A loaded video becomes a single-item ShortsDeepLinkResult; failures pass through
        return getVideoByKeyUseCase.loadWithArgs(request).map { video ->
            ShortsDeepLinkResult(listOf(video))
        }
    }
}
