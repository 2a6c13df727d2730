/*
 * Reads and writes the articles table through shared adapters, running each query via k4_2.G with
 * a callable object that carries the SQL. The DateConverter is lazy and is built on the first
 * getConverter call, which ArticleInsertAdapter.bind makes for every row it binds.
 */
package app.audio.track

import adapters.UpdateAdapter
import app.db.entity.ArticleEntity as ArticleRecord
import app.date.DateConverter
import app.task2.DownloadState
import app.task2.EditionType
import androidx.room.RoomDatabase
import androidx.room.EntityUpsertAdapter as au_2
import androidx.room.util.performSuspending
import sqlbuilder.HashHelper
import support.IndexedComponent

class ArticleDao2(val database: RoomDatabase) {

    private val converter: Lazy<DateConverter> = lazy{ checkNotNull(database.getTypeConverter(DateConverter::class)) }
    val component = IndexedComponent(22)

    val insertAdapter: ArticleInsertAdapter = ArticleInsertAdapter(this,0)

    /**
     * Pairs a mode-1 plain insert with an UpdateAdapter inside one au_2.
     */
    val upsertAdapter: au_2<ArticleRecord> =
        au_2(ArticleInsertAdapter(this,1), UpdateAdapter(this,1))

    fun getConverter(): DateConverter  = converter.value

    suspend fun runTransaction(sql:String) = performSuspending(database, true, false, ArticleQuery("SELECT * FROM articles WHERE id = ?", listOf(sql), this, 0)).firstOrNull()


    suspend fun getArticlesById(ids: List<String>): List<ArticleRecord> {
        // The IN list is built from ids and closed with ")", and ArticleQuery kind 0 receives both
        // the SQL and the same ids.
        val _sql = HashHelper.buildPlaceholderQuery(ids, StringBuilder("SELECT * FROM articles WHERE id IN ("), ")", "toString(...)")
        return performSuspending(database, true, false, ArticleQuery(_sql, ids, this, 0))
    }

    suspend fun getArticlesByUrl(urls: List<String>): List<ArticleRecord> {
        val _sql = HashHelper.buildPlaceholderQuery(urls, StringBuilder("SELECT * FROM articles WHERE url IN ("), ")", "toString(...)")

        // Works like getArticlesById but matches on url, using ArticleQuery kind 1.
        return performSuspending(database, true, false, ArticleQuery(_sql, urls, this, 1))
    }

    suspend fun getArticleByUrl(url: String): ArticleRecord? = getArticlesByUrl(listOf(url)).firstOrNull()

    /** Up to [count] other stored articles of [articleId]'s section, the newest first. */
    suspend fun getRelatedArticles(articleId: String, count: Int): List<ArticleRecord> = performSuspending(
        database, true, false,
        ArticleQuery(
            "SELECT * FROM articles WHERE sectionId = (SELECT sectionId FROM articles WHERE id = ?) AND id != ? " +
                "ORDER BY publishDate DESC LIMIT CAST(? AS INTEGER)",
            listOf(articleId, articleId, count.toString()), this, 0,
        ),
    )

    /**
     * The stored articles of [ids] that were cached at [cachedAt] or later, or that are themselves
     * the content of a download of [type] in one of [states].
     */
    suspend fun getCachedArticlesByIds(ids: List<String>, cachedAt: Long, type: EditionType, states: List<DownloadState>): List<ArticleRecord> {
        val sql = HashHelper.buildPlaceholderQuery(ids, StringBuilder("SELECT * FROM articles WHERE id IN ("), ")", "toString(...)") +
            " AND (cachedAt >= CAST(? AS INTEGER) OR id IN (SELECT content_id FROM download_request WHERE type = ? AND state IN (" +
            states.joinToString(",") { "?" } + ")))"
        return performSuspending(database, true, false, ArticleQuery(sql, ids + cachedAt.toString() + type.name + states.map { it.name }, this, 0))
    }





}
