/*
 * The weekly editions as the download reconcile (DownloadReconcileWorker) reads them: an edition's
 * articles come from the server (the FindEdition query, by the edition's tegId, the key of its
 * download), and the latest edition from what the app has stored, its download queue: the
 * edition archive downloaded last.
 */
package app.weekly

import app.content2.ArticleTeaserFragment
import app.fetch.FetchMode
import app.media5.LiskovDownloadManager
import editiondata.MiveViaDetails
import java.util.concurrent.CancellationException
import weeklydomain.LoadEditionUseCase

class WeeklyRepository(
    private val downloadManager: LiskovDownloadManager,
    private val loadEditionUseCase: LoadEditionUseCase,
) {
    /** The latest edition: [preferredId] names it where it is known, else [fallbackId]. */
    data class LatestPosition(val preferredId: String?, val fallbackId: String?)

    /**
     * Whether edition [editionId] holds any of [articleIds] (every edition does when no articles
     * are named); null when the edition can't be read.
     */
    suspend fun isEditionUpdated(editionId: String, articleIds: Set<String>?): Boolean? {
        if (articleIds == null) return true
        return editionArticles(tegId = editionId)?.any { it.id in articleIds }
    }

    /** Edition [tegId]'s article teasers, in section order; null when it can't be read. */
    suspend fun editionArticles(tegId: String): List<ArticleTeaserFragment>? =
        try {
            loadEditionUseCase.load(tegId, true)?.let { edition -> MiveViaDetails(edition).teasers().map { it.article() } }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

    /**
     * The latest edition, from what is stored: the edition archive downloaded last (its related
     * edition's tegId where it names one, else its content id); null when none is.
     */
    suspend fun fetchLatestPosition(mode: FetchMode): Result<LatestPosition?> = runCatching {
        when (mode) {
            FetchMode.CACHE_ONLY -> downloadManager.observeDownloads().maxByOrNull { it.createdAt }
                ?.let { LatestPosition(it.relatedEditionTegId, it.contentId) }
        }
    }
}
