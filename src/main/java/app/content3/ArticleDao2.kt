/*
 * Runs article lookups against the Room database, each wrapped in AppUtils.performTransaction with
 * the same two flag arguments and a block that carries the query and this DAO. The JSON mapper
 * comes from daoLazy and is shared by later reads.
 */
package app.content3

import app.bootstrap.AppUtils
import app.cache.CacheAdapter
import app.continuation.ServiceResolver
import androidx.room.RoomDatabase as AppDatabase2
import app.graphql.builder.FieldFactory
import app.json.adapters.JsonAdapter
import app.result.LazyFactory
import app.result.LazyValue
import analytics6.StateBlock
import app.textmenu2.Utils
import anr.ConfigHolder
import io.talbelia.internal.functions.c_2

class ArticleDao2(val database: AppDatabase2) {
    val daoLazy: LazyValue = LazyFactory.lazy(ServiceResolver(database, 6))
    val threadSafety = c_2(29)

    val insertAdapter = ArticleInsertAdapter(this, 0)

    val configHolder = ConfigHolder(ArticleInsertAdapter(this, 1),
        CacheAdapter(this, 1))

    /**
     * Casts the held value on every read, so a value of another type throws ClassCastException
     * here rather than at construction.
     */
    val mapper: JsonAdapter
        get() =
            daoLazy.value as JsonAdapter

    suspend fun getArticleByUrl(url: String): Any? {
        val perform = AppUtils.performTransaction<Any?>(this.database, true,
            false, StateBlock(11, url, this))
        return perform
    }

    /**
     * The ids go separately as the parameter list with kind 0, while getArticlesByUrls passes the
     * urls with kind 1.
     */
    suspend fun getArticlesByIds(ids: List<String>): Any? {
        return AppUtils.performTransaction<Any?>(this.database,
            true, false, ArticleQuery(Utils.appendListSize(ids,
                FieldFactory.start("SELECT * FROM articles WHERE id IN ("), ")", "toString(...)"),
                ids, this, 0))
    }

    suspend fun getArticlesByUrls(urls: List<String>): Any? {
        val perform = AppUtils.performTransaction<Any?>(
            this.database, true, false, ArticleQuery(
                Utils.appendListSize(urls, FieldFactory.start("SELECT * FROM articles WHERE url IN ("), ")", "toString(...)"),
                urls, this, 1))
        return perform
    }
}
