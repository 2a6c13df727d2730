/*
 * Collects the ids of stale articles on the DAO's database, then deletes them 500 at a time under
 * runWithPermit, summing the Int results.
 */
package app.articles

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.audio.track.ArticleDao2
import app.audio.track.StatementExecutor
import app.delegates.UseCaseHost

suspend fun ChunkedFetch(repo: UseCaseHost, cutoff: Long): Int {
    val dao = repo.secondary as ArticleDao2
    val items = performSuspending(dao.database, true, false) { connection -> staleArticleIds(connection, cutoff) }
    // For example, 1,201 ids run as 500, 500 and 201, and no ids returns 0.
    return items.chunked(500).sumOf { chunk ->
        val executor = repo.tertiary as ThrottledExecutor
        executor.runWithPermit { performSuspending(dao.database, false, true, StatementExecutor(deleteSql(chunk.size), chunk, chunk.size, cutoff)) }
    }
}

/** The tables whose rows keep an article (app.dispatch3.LongKeyActionFunction's kind 17 and DeleteStaleArticles read the same). */
private const val REFERENCED_ARTICLES = "(SELECT article_id FROM bookmarks UNION SELECT article_teg_id FROM for_you_collection_articles UNION SELECT article_teg_id FROM feed_collection_articles UNION SELECT itemId FROM home_collection_items UNION SELECT item_id FROM topic_collection_items UNION SELECT article_id FROM tag_articles UNION SELECT articleId FROM weekly_edition_section_articles UNION SELECT articleId FROM weekly_edition_articles UNION SELECT content_id FROM download_request UNION SELECT article_id FROM edition_article_files UNION SELECT track_id FROM audio_track_item UNION SELECT article_teg_id FROM brirarix_histories WHERE article_teg_id IS NOT NULL UNION SELECT article_id FROM podcast_article WHERE podcast_episode_id IN (SELECT content_id FROM download_request UNION SELECT track_id FROM audio_track_item))"

/** At most 5000 articles cached before [cutoff] that nothing refers to. */
private fun staleArticleIds(connection: SQLiteConnection, cutoff: Long): List<String> =
    connection.prepare("SELECT id FROM articles WHERE cachedAt < ? AND id NOT IN $REFERENCED_ARTICLES LIMIT ?").use { statement ->
        statement.bindLong(1, cutoff)
        statement.bindLong(2, 5000L)
        val list = ArrayList<String>()
        while (statement.step()) list.add(statement.getText(0))
        list
    }

/** Deletes [count] ids (the first parameters) if still cached before the cutoff (the last) and still unreferenced. */
private fun deleteSql(count: Int): String = buildString {
    append("DELETE FROM articles WHERE id IN (")
    appendPlaceholders(this, count)
    append(") AND cachedAt < ?")
    append(" AND id NOT IN ").append(REFERENCED_ARTICLES)
}
