/*
 * Adapts the DAO's two relation loaders into a one-argument callback over an ArrayMap of keys:
 * kind 0 fills collection article lists, and any other kind fills articles.
 */
package app.feed.collection

import androidx.collection.ArrayMap
import app.sqlite.SqlConnection

class ArticleMapLoader(val dao: FeedCollectionDao, val connection: SqlConnection, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val _tmpCollectionArticlesMap = p1 as ArrayMap<String, Any?>
        when (kind) {
            0 -> dao.loadCollectionArticles(connection, _tmpCollectionArticlesMap)
            else -> dao.loadArticles(connection, _tmpCollectionArticlesMap)
        }
        return Unit
    }
}
