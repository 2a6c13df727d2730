/*
 * Deletes or queues article work depending on which constructor built the instance. The
 * DownloadDao form replaces the download request for the given ids with the TO_QUEUE state. The
 * UseCaseHost form builds one DELETE statement whose IN list has one slot per id, plus one slot
 * for a cache-time cutoff. It then hands the SQL, ids, count and timestamp to a StatementExecutor
 * that runs against the article database, suspending the coroutine until that call completes.
 */
package app.dispatch3

import app.ads4.SharedHelpers
import app.audio.track.ArticleDao2
import app.audio.track.StatementExecutor
import app.delegates.UseCaseHost
import app.task2.DownloadState
import com.google.android.gms.internal.measurement.k4_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Kind 0 queues download requests for [ids] through a [DownloadDao]. Any other kind deletes the
 * articles among [ids] cached before [timestamp] that are not referenced by a bookmark,
 * collection, tag, download request, edition file, audio track, podcast episode or history entry.
 */
class DeleteStaleArticles : suspend () -> Any? {
    /**
     * The kind comes from the constructor used, so the receiver cast below always matches it.
     */
    override suspend fun invoke(): Any? = when (kind) {
        0 -> {
            val dao = receiver as DownloadDao
            DownloadDao.replaceDownloadRequest(dao, timestamp, ids, DownloadState.TO_QUEUE)
            Unit
        }
        else -> {
            // Only the host's secondary object is used, and it must be an ArticleDao2.
            val articleDao = (receiver as UseCaseHost).secondary as ArticleDao2
            val size = ids.size
            val statements = buildString {
                append("DELETE FROM articles WHERE id IN (")
                // The size is passed so that the IN list gets one parameter per id, and the same
                // size is handed to the executor for binding.
                SharedHelpers.appendPlaceholders(this, size)
                append(") AND cachedAt < ")
                // The single cutoff placeholder follows all the id placeholders.
                append("?")
                // The exclusion set is a union across all referencing tables. The trailing WHERE
                // limits only the podcast_article select to episodes that are already download
                // requests or audio tracks. The IS NOT NULL filter on the history rows matters
                // because NOT IN against a set containing NULL matches no row.
                append(
                    " AND id NOT IN " +
                        "(SELECT article_id FROM bookmarks " +
                        "UNION SELECT article_teg_id FROM for_you_collection_articles " +
                        "UNION SELECT article_teg_id FROM feed_collection_articles " +
                        "UNION SELECT itemId FROM home_collection_items " +
                        "UNION SELECT item_id FROM topic_collection_items " +
                        "UNION SELECT article_id FROM tag_articles " +
                        "UNION SELECT articleId FROM weekly_edition_section_articles " +
                        "UNION SELECT articleId FROM weekly_edition_articles " +
                        "UNION SELECT content_id FROM download_request " +
                        "UNION SELECT article_id FROM edition_article_files " +
                        "UNION SELECT track_id FROM audio_track_item " +
                        "UNION SELECT article_teg_id FROM brirarix_histories WHERE article_teg_id IS NOT NULL " +
                        "UNION SELECT article_id FROM podcast_article " +
                        "WHERE podcast_episode_id IN " +
                        "(SELECT content_id FROM download_request UNION SELECT track_id FROM audio_track_item))",
                )
            }
            // The database helper takes this coroutine's continuation as its first argument.
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                k4_2.G(
                    continuation,
                    articleDao.database,
                    false,
                    true,
                    StatementExecutor(statements, ids, size, timestamp),
                )
            }
        }
    }

    /**
     * Set to 0 by the DownloadDao constructor and to 1 by the UseCaseHost constructor.
     */
    private val kind: Int
    private val receiver: Any
    private val timestamp: Long
    private val ids: List<String?>

    constructor(
        dao: DownloadDao,
        timestamp: Long,
        ids: List<String?>,
    ) {
        this.kind = 0
        this.receiver = dao
        this.timestamp = timestamp
        this.ids = ids
    }

    /**
     * The parameter order here is ids, then timestamp, which is the reverse of the DownloadDao
     * constructor.
     */
    constructor(
        host: UseCaseHost,
        ids: List<String?>,
        timestamp: Long,
    ) {
        this.kind = 1
        this.receiver = host
        this.ids = ids
        this.timestamp = timestamp
    }

}
