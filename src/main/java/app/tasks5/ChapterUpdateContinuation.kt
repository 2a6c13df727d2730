/*
 * Looks up episode data for a chapter id in the podcast episodes repository. Variant 0 keys the
 * lookup by EpisodeKey and any other variant by EpisodeListKey.
 */
package app.tasks5

import app.podcaststore.EpisodeKey
import app.podcaststore.EpisodeListKey
import app.storeext.fetchFresh
import kotlinx.coroutines.CoroutineScope

class ChapterUpdateContinuation(
    private val variant: Int,
    private val forceRefresh: Boolean,
    private val repository: PodcastRepository2,
    private val chapterId: String,
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val readRepo = repository.podcastEpisodesRepository
        // A forced refresh bypasses cached data; otherwise the cached value may be served.
        return if (variant == 0) {
            if (!forceRefresh) {
                com.bumptech.glide.c_2.w(readRepo, EpisodeKey(chapterId))
            } else {
                fetchFresh(readRepo, EpisodeKey(chapterId))
            }
        } else {
            // This branch mirrors the one above but wraps the same chapterId in EpisodeListKey, so
            // the lookup targets the episode list instead of a single episode.
            if (!forceRefresh) {
                com.bumptech.glide.c_2.w(readRepo, EpisodeListKey(chapterId))
            } else {
                fetchFresh(readRepo, EpisodeListKey(chapterId))
            }
        }
    }
}
