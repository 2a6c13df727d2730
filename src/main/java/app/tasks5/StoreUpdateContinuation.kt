/*
 * Applies a store write by deleting locally stored records other than the written value, on the IO
 * dispatcher. Variant 0 prunes podcast episodes; any other variant prunes listened, read and
 * article data.
 */
package app.tasks5

import app.articles.PodcastArticleLocalDataSource
import app.content3.EpisodeDao
import app.content3.PodcastDatabase
import flow2.ListenedContentRepository
import app.progress.ReadRepository
import com.google.android.gms.internal.ads.r90_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class StoreUpdateContinuation(
    private val variant: Int,
    private val ioDispatcher: CoroutineDispatcher,
    private val podcastsDao: PodcastDatabase,
    private val podcastEpisodesDao: EpisodeDao,
    private val readRepository: ReadRepository,
    private val listenedContentRepository: ListenedContentRepository,
    private val podcastArticleLocalDataSource: PodcastArticleLocalDataSource,
    private val chapterLocalDataSource: r90_2,
) {
    // The key is ignored; only the written value is passed on.
    suspend operator fun invoke(key: Any?, value: Result<Any?>) {
        if (variant == 0) {
            withContext(ioDispatcher) {
                // With variant 0, the passed value is kept and every other stored episode is
                // removed.
                podcastsDao.podcastEpisodesDao().deleteAllExcept(value)
            }
        } else {
            // All three deletions run inside one withContext block in this order, so if one
            // throws, the later ones do not run.
            withContext(ioDispatcher) {
                listenedContentRepository.deleteAllExcept(value)
                readRepository.deleteAllExcept(value)
                podcastArticleLocalDataSource.deleteAllExcept(value)
            }
        }
    }
}
