/*
 * Finds a playable URL for a video id. It loads the stored media index through the resolver held
 * in the ValueHolder and asks MediaTrackResolver for fresh tracks. It keeps the direct URL only
 * when that URL is a manifest URL carrying a fastly_token that SqlExecutor.isTokenValid accepts.
 * Otherwise it fetches the video again by the tracks' fallback id and stores the new playback URL
 * under the original id.
 */
package app.sync

import android.net.Uri
import app.cleanup.SqlExecutor
import app.playback5.MediaTrackResolver
import app.subscription.MediaSourceResolver
import app.video.home.VideoIdParam
import common.ValueHolder
import media.MediaUtils
import usecase.FetchFreshVideoByIdUseCase

class VideoUrlResolver(val fetchFreshVideoByIdUseCase: FetchFreshVideoByIdUseCase) {

    /**
     * Returns the direct manifest URL only when it carries fastly_token and isTokenValid reports
     * true. Otherwise it refetches by fallback id and stores that URL.
     */
    suspend fun resolveVideoUrl(
        resolverHolder: ValueHolder,
        mediaTrackResolver: MediaTrackResolver,
        videoId: String
    ): String? {
        val mediaIndex = (resolverHolder.value as MediaSourceResolver).loadSource(videoId)
        if (mediaIndex == null) return null

        val mediaTracks = mediaTrackResolver.refreshStreamUri(mediaIndex)
        val directUrl = mediaTracks.url
        if (directUrl.isNotBlank()) {
            // A non-blank URL that is not a manifest URL ends with null; the fallback runs only
            // for a blank URL, or for a manifest URL with no query, no fastly_token, or a rejected
            // token.
            if (!MediaUtils.isManifestUrl(directUrl)) {
                return null
            }
            val manifestUri = Uri.parse(directUrl)
            val query = manifestUri.query
            // For example, a manifest URL ending in ?fastly_token=abc reaches isTokenValid, while
            // one with only other query parameters goes straight to the fallback.
            if (!query.isNullOrEmpty()) {
                val fastlyToken = manifestUri.getQueryParameter("fastly_token")
                if (fastlyToken != null) {
                    val tokenValid = SqlExecutor.isTokenValid(manifestUri)
                    if (tokenValid) {
                        return directUrl
                    }
                }
            }
        }

        val fallbackVideoId = mediaTracks.fallbackId
        if (fallbackVideoId == null) return null
        var fallbackId: String? = fallbackVideoId
        // A blank fallback id is handled the same as a missing one and returns null.
        if (fallbackId != null && fallbackId.isBlank()) {
            fallbackId = null
        }
        if (fallbackId == null) return null

        val fetchResult = fetchFreshVideoByIdUseCase.loadValue(VideoIdParam(fallbackId))
        var videoUrl: String? = null
        val video = fetchResult.getOrNull()
        if (video != null) {
            videoUrl = video.playbackUrl
        }
        if (videoUrl != null && videoUrl.isBlank()) {
            videoUrl = null
        }
        // The new URL is persisted under the original videoId, not the fallback id, before it is
        // returned.
        if (videoUrl != null) {
            (resolverHolder.value as MediaSourceResolver).persist(videoId, videoUrl)
            return videoUrl
        }
        // With no usable URL, a failed fetch rethrows its error, while a successful fetch whose
        // video is null or has a blank playbackUrl returns null.
        val error = fetchResult.exceptionOrNull()
        if (error != null) {
            throw error
        }
        return null
    }
}
