/*
 * Turns one of four ForYouDao adapters, picked by kind, into a function that calls its i with the
 * stored items; kinds outside 0 to 2 use articleAdapter.
 */
package app.cache5

import wv.a_2

class ForYouCacheInserter(
    val dao: ForYouDao,
    val items: List<Any?>,
    val kind: Int
) : (a_2) -> Unit {
    override fun invoke(connection: a_2) {
        when (kind) {
            0 -> dao.followAdapter.i(connection, items)
            1 -> dao.collectionAdapter.i(connection, items)
            2 -> dao.tagAdapter.i(connection, items)
            else -> dao.articleAdapter.i(connection, items)
        }
    }
}
