/*
 * Packages an insert of a fixed item list as a function of the connection, so it runs on whichever
 * connection is supplied later.
 */
package foryou.db

import androidx.sqlite.SQLiteConnection

/**
 * Inserts [items] through one of the DAO's insert adapters, chosen by [caseIndex].
 */
class EntityInsertAction(private val dao: FeedContentLoader, private val items: List<Any?>, private val caseIndex: Int) : (SQLiteConnection) -> Any?  {
    override fun invoke(p1: SQLiteConnection) {
        // Any index above 2, or below 0, inserts through the feed DAO.
        when (caseIndex) {
            0 -> dao.collectionDao.insert(p1, items)
            1 -> dao.itemDao.insert(p1, items)
            2 -> dao.topicDao.insert(p1, items)
            else -> dao.feedDao.insert(p1, items)
        }
    }
}
