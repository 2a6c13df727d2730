/*
 * Turns a VideoPlaylistKey into a ShortsDeepLinkResult that holds the single video the injected
 * lookup returns.
 */
package video


class VideoByKeyLoader(
    private val getVideoByKeyUseCase: GetVideoByKeyUseCase
) {

    suspend operator fun invoke(key: VideoPlaylistKey): Result<ShortsDeepLinkResult> {
        val result = getVideoByKeyUseCase(VideoPlaylistParam(key.videoKey, key.playlistKey))
        // A failure passes through unchanged, and a success becomes a one-item list.
        return result.map { ShortsDeepLinkResult(listOf(it)) }
    }
}
