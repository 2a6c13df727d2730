/*
 * Binds a DAO and a connection so that a relation loader can be called with just the map to fill.
 * Kind picks one of four loaders.
 */
package app.feed.storage

import collection.IdMap
import androidx.sqlite.SQLiteConnection as SqlConnection

/**
 * Fills a key-to-related-rows map through one of the DAO's relation loaders, chosen by [kind].
 */
internal class RelationLoader(
    private val dao: FeedCollectionDao_Impl,
    private val connection: SqlConnection,
    private val kind: Int,
) : (IdMap<String, ArrayList<Any>>) -> Unit {
    /**
     * Any kind other than 0, 1 or 2, negatives included, runs loadArticles.
     */
    override fun invoke(_tmpMap: IdMap<String, ArrayList<Any>>) {
        when (kind) {
            0 -> dao.loadCollectionVideos(connection, _tmpMap)
            1 -> dao.loadCollectionArticles(connection, _tmpMap)
            2 -> dao.loadVideos(connection, _tmpMap)
            else -> dao.loadArticles(connection, _tmpMap)
        }
    }
}
