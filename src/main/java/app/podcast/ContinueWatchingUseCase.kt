/*
 * Turns one history record into a continue-watching video item, or returns null when the episode
 * can't be used. It looks up the local episode detail by the history's content ID. It then rejects
 * the record if there is no detail row, if the media type is not VIDEO, if the podcast is missing,
 * or if the audio URL is missing, and it logs each rejection with the content ID. An episode that
 * passes all checks is copied with the history's completion flag, progress and duration.
 */
package app.podcast

import app.history.BrirarixHistory
import app.network.fetch.BrirarixHistoryRepository
import app.tasks5.Lookup

internal class ContinueWatchingUseCase(
    private val brirarixHistoryRepository: BrirarixHistoryRepository,
    private val podcastRepository: Lookup,
) {
    suspend fun resolveContinueWatching(history: BrirarixHistory): app.podcast.VideoEpisodeItem? {
        val detail =
            podcastRepository.getPodcastEpisodeDetails(
                contentId = history.contentId,
            )
                ?: run {
                    jl1.d_2.a.a(
                        "Continue watching: dropping contentId=%s \u2014 no local episode row (Room-first policy)",
                        history.contentId,
                    )
                    return null
                }
        // The check is an exact, case-sensitive string comparison, so a value such as "video" is
        // also dropped.
        if (detail.podcastEpisode.episode.mediaType != "VIDEO") {
            jl1.d_2.a.a(
                "Continue watching: dropping contentId=%s \u2014 mediaType=%s is not VIDEO",
                history.contentId,
                detail.podcastEpisode.episode.mediaType,
            )
            return null
        }
        if (detail.podcastEpisode.podcast == null) {
            jl1.d_2.a.a(
                "Continue watching: dropping contentId=%s \u2014 missing playable podcast metadata",
                history.contentId,
            )
            return null
        }
        // Null audio, a null URL and a whitespace-only URL such as " " are all rejected by
        // isNullOrBlank.
        if (detail.podcastEpisode.episode.audio
                ?.url
                .isNullOrBlank()
        ) {
            jl1.d_2.a.a(
                "Continue watching: dropping contentId=%s \u2014 missing playable podcast metadata",
                history.contentId,
            )
            return null
        }
        // Missing progress or duration in the history becomes 0L, and lastUpdatedAt is taken from
        // the history record.
        return app.podcast.VideoEpisodeItem(
            podcastEpisode =
                detail.podcastEpisode.copy(
                    episode =
                        detail.podcastEpisode.episode.copy(
                            audioListenCompleted = history.watchCompleted,
                            listenProgressMs = history.watchProgressMs ?: 0L,
                            totalDurationMs = history.totalDurationMs ?: 0L,
                        ),
                ),
            lastUpdatedAt = history.lastUpdatedAt,
        )
    }
}
