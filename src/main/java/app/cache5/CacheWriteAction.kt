/*
 * Turns one of seven ForYouDao loaders, picked by kind, into a function over a key-to-list map
 * that passes the stored connection along with the map.
 */
package app.cache5

import uk.e_2
import wv.a_2

class CacheWriteAction(
    val dao: ForYouDao,
    val connection: a_2,
    val kind: Int
) : (e_2<String, ArrayList<Any>>) -> Unit {
    override fun invoke(tmpMap: e_2<String, ArrayList<Any>>) {
        // Any other kind, including negatives, uses loadTagsWithFollowing.
        when (kind) {
            0 -> dao.loadFollows(connection, tmpMap)
            1 -> dao.loadCollectionTags(connection, tmpMap)
            2 -> dao.loadCollectionArticles(connection, tmpMap)
            3 -> dao.loadTags(connection, tmpMap)
            4 -> dao.loadArticles(connection, tmpMap)
            5 -> dao.loadCollectionTagFollowing(connection, tmpMap)
            else -> dao.loadTagsWithFollowing(connection, tmpMap)
        }
    }
}
