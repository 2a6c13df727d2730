/*
 * Wraps one of the DAO's relation-filling calls as a function object over a key-to-list map, so
 * the chosen fill can be passed wherever a lambda of that shape is expected.
 */
package foryou.db

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection

/**
 * Fills one relation map of the DAO, chosen by [caseIndex].
 */
class EntityWriteAction(private val dao: FeedContentLoader, private val dataSource: SQLiteConnection, private val caseIndex: Int) : (ArrayMap<String, ArrayList<out Any?>>) -> Any?  {
    override fun invoke(p1: ArrayMap<String, ArrayList<out Any?>>) {
        // Any index outside 0 to 5, including negative ones, falls through to fillLinks.
        when (caseIndex) {
            0 -> dao.fillCollections(dataSource, p1)
            1 -> dao.fillItems(dataSource, p1)
            2 -> dao.fillTopics(dataSource, p1)
            3 -> dao.fillRemoteKeys(dataSource, p1)
            4 -> dao.fillFeeds(dataSource, p1)
            5 -> dao.fillArticles(dataSource, p1)
            else -> dao.fillLinks(dataSource, p1)
        }
    }
}
