/*
 * Callback that takes a SqlConnection and inserts the captured items, through the article-entity
 * multi-insert adapter for kind 0 or through the collection-entity adapter for any other kind.
 */
package app.feed.collection

import app.sqlite.SqlConnection

class EntityInserter(val dao: FeedCollectionDao, val items: List<*>, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val connection = p1 as SqlConnection
        when (kind) {
            0 -> dao.__insertAdapterOfFeedCollectionArticleEntity.insert(connection, items)
            else -> dao.__insertAdapterOfFeedCollectionEntity.insert(connection, items)
        }
        return Unit
    }
}
