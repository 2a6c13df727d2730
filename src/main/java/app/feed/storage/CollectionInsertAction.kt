/*
 * Runs one insert of the captured entries on a connection supplied at call time, using the DAO
 * insert adapter chosen by kind. The same list is inserted every time the action is invoked.
 */
package app.feed.storage

import feed.collection.FeedCollectionInfo
import androidx.sqlite.SQLiteConnection as SqlConnection

/**
 * Inserts [entries] through one of the DAO's insert adapters, chosen by [kind].
 */
internal class CollectionInsertAction(
    private val dao: FeedCollectionDao_Impl,
    private val entries: List<FeedCollectionInfo>,
    private val kind: Int,
) : (SqlConnection) -> Unit {
    /**
     * Kinds other than 0, 1 and 2, negatives included, use articleAdapter.
     */
    override fun invoke(_connection: SqlConnection) {
        when (kind) {
            0 -> dao.collectionVideosLoader.insert(_connection, entries)
            1 -> dao.collectionVideoAdapter.insert(_connection, entries)
            2 -> dao.collectionArticlesLoader.insert(_connection, entries)
            else -> dao.articleAdapter.insert(_connection, entries)
        }
    }
}
