/*
 * Builds continue-watching rows from progress history, using only episode data already stored
 * locally. The episode and its series are looked up on the repository's IO dispatcher. The entry
 * is then dropped if either is missing, if the episode is not a video, or if the audio URL is
 * blank. Otherwise the stored episode is copied with the history's progress, completion flag and
 * duration, and it is paired with the history timestamp.
 */
package app.podcast2

import app.podcast3.Loader
import app.sync.model.ProgressHistory
import app.sync5.BrirarixHistoryRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import ol1.d_2

@Singleton
class ContinueWatchingMapper
@Inject
constructor(
    private val brirarixHistoryRepository: BrirarixHistoryRepository,
    private val podcastRepository: Loader,
) {
    /**
     * Converts a single [ProgressHistory] entry into a [ContinueWatchingItem].
     *
     * Returns null if this VIDEO continue-watching item cannot be rendered from local data.
     */
    suspend fun toContinueWatchingItem(item: ProgressHistory): ContinueWatchingItem? {
        val episodeId = item.id
        val episodeWithSeries =
            withContext(podcastRepository.ioDispatcher) {
                podcastRepository.audioItemWithSeries(episodeId)
            }
        if (episodeWithSeries == null) {
            d_2.a.a("Continue watching: dropping contentId=%s — no local episode row (Room-first policy)", item.id)
            return null
        }
        val enriched = episodeWithSeries.audioItem
        val audio = enriched.baseEpisode
        // This is an exact, case-sensitive match, so only the literal "VIDEO" passes.
        if (audio.mediaType != "VIDEO") {
            d_2.a.a("Continue watching: dropping contentId=%s — mediaType=%s is not VIDEO", item.id, audio.mediaType)
            return null
        }
        val seriesAudio = enriched.series
        val audioUrl = audio.audio?.url
        if (seriesAudio == null || audioUrl.isNullOrBlank()) {
            d_2.a.a("Continue watching: dropping contentId=%s — missing playable podcast metadata", item.id)
            return null
        }
        // Only the copies change; the stored episode object is left untouched. A null progress or
        // duration becomes 0L, so an episode with no recorded progress starts from the beginning.
        val mergedAudio =
            enriched.copy(
                baseEpisode =
                    audio.copy(
                        progressMs = item.watchProgressMs ?: 0L,
                        isPlayed = item.watchCompleted,
                        totalDurationMs = item.totalDurationMs ?: 0L
                    )
            )
        return ContinueWatchingItem(mergedAudio, item.lastUpdatedAt)
    }
}
