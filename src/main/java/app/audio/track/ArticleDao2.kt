/*
 * Reads and writes the articles table through shared adapters, running each query via k4_2.G with
 * a callable object that carries the SQL. The DateConverter is lazy and is built on the first
 * getConverter call, which ArticleInsertAdapter.bind makes for every row it binds.
 */
package app.audio.track

import adapters.UpdateAdapter
import app.article.ui4.LambdaDispatcher
import app.content.cache.ArticleRecord
import app.date.DateConverter
import androidx.room.RoomDatabase
import com.google.android.gms.internal.ads.au_2
import com.google.android.gms.internal.measurement.k4_2
import sqlbuilder.HashHelper
import support.IndexedComponent
import text.HashCombiner

class ArticleDao2(val database: RoomDatabase) {

    private val converter: Lazy<DateConverter> = lazy{ DateConverter(database) }
    val component = IndexedComponent(22)

    val insertAdapter: ArticleInsertAdapter = ArticleInsertAdapter(this,0)

    /**
     * Pairs a mode-1 plain insert with an UpdateAdapter inside one au_2.
     */
    val upsertAdapter: au_2 =
        au_2(ArticleInsertAdapter(this,1), UpdateAdapter(this,1))

    fun getConverter(): DateConverter  = converter.value

    suspend fun runTransaction(sql:String) = k4_2.G(database, true, false, LambdaDispatcher(28, sql, this))


    suspend fun getArticlesById(ids: List<String>): List<ArticleRecord> {
        // The IN list is built from ids and closed with ")", and ArticleQuery kind 0 receives both
        // the SQL and the same ids.
        val _sql = HashHelper.buildPlaceholderQuery(ids, HashCombiner.newStringBuilder("SELECT * FROM articles WHERE id IN ("), ")", "toString(...)")
        return k4_2.G(database, true, false, ArticleQuery(_sql, ids, this, 0))
    }

    suspend fun getArticlesByUrl(urls: List<String>): List<ArticleRecord> {
        val _sql = HashHelper.buildPlaceholderQuery(urls, HashCombiner.newStringBuilder("SELECT * FROM articles WHERE url IN ("), ")", "toString(...)")

        // Works like getArticlesById but matches on url, using ArticleQuery kind 1.
        return k4_2.G(database, true, false, ArticleQuery(_sql, urls, this, 1))
    }





}
