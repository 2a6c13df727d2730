/*
 * Bundles three callbacks behind one function type, chosen by kind. Kind 0 reads the collections
 * of one feed type and attaches their articles in two passes over one statement: it gathers the
 * ids, lets the DAO load a list per id, then builds the results. Other kinds hand a non-null
 * throwable on for both stored objects.
 */
package app.cache5

import com.priraro.liskov.core.model.foryou.ForYouFeedType
import entity.ForYouCollection
import entity.ForYouCollectionWithArticles
import io.ktor.utils.io.g0
import io.ktor.utils.io.j0_2
import io.ktor.utils.io.m
import marker.ForYouCollectionResolver
import uk.e_2

class FeedCollectionQuery(
    val kind: Int,
    val first: Any,
    val second: Any
) : (Any?) -> Any? {
    /**
     * The casts of first, second and argument depend on kind, so a mismatched pair fails with a
     * ClassCastException.
     */
    override fun invoke(argument: Any?) = when (kind) {
        0 -> {
            val feedType = first as ForYouFeedType
            val dao = second as ForYouDao
            val connection = argument as wv.a_2
            val statement = connection.v1("SELECT * FROM for_you_collections WHERE feed_type = ?")
            try {
                statement.T(1, feedType.value)
                val id = vi.a_2.t(statement, "id")
                val slug = vi.a_2.t(statement, "slug")
                val name = vi.a_2.t(statement, "name")
                val collectionType = vi.a_2.t(statement, "collection_type")
                val feedTypeName = vi.a_2.t(statement, "feed_type")
                val updatedAt = vi.a_2.t(statement, "updated_at")
                // First pass collects the keys of the related rows, the second pass builds the results.
                val cacheMap = e_2<String, ArrayList<Any>>(0)
                // Rows sharing an id get one map entry, so duplicates collapse to one list.
                while (statement.r1()) {
                    val key = statement.U0(id)
                    if (!cacheMap.containsKey(key)) {
                        cacheMap.put(key, ArrayList<Any>())
                    }
                }
                // Rewinds the statement so the second loop reads the same rows from the start.
                statement.reset()
                // The articles are read back from this map below, so this call must run before the
                // second loop.
                dao.loadCollectionArticles(connection, cacheMap)
                val list = ArrayList<ForYouCollectionWithArticles>()
                while (statement.r1()) {
                    // A stored feed_type value that matches no entry's value maps to UNKNOWN
                    // instead of failing.
                    val item = ForYouCollection(
                        id = statement.U0(id),
                        slug = statement.U0(slug),
                        name = statement.U0(name),
                        collectionType = ForYouCollectionResolver.fromKey(statement.U0(collectionType)),
                        feedType = statement.U0(feedTypeName).let { key ->
                            ForYouFeedType.entries.firstOrNull { entry -> entry.value == key }
                        } ?: ForYouFeedType.UNKNOWN,
                        updatedAt = statement.getLong(updatedAt)
                    )
                    // getValue cannot miss here, because the first pass added a key for every id.
                    list.add(
                        ForYouCollectionWithArticles(
                            collection = item,
                            articles = cacheMap.getValue(statement.U0(id))
                        )
                    )
                }
                list
            } finally {
                // Closed on every path, including when a row read or cast throws.
                statement.close()
            }
        }
        1 -> {
            val job = first as g0
            val channel = second as m
            val throwable = argument as Throwable?
            if (throwable != null) {
                j0_2.a(job, throwable)
                j0_2.a(channel, throwable)
            }
            Unit
        }
        else -> {
            val firstChannel = first as m
            val secondChannel = second as m
            val throwable = argument as Throwable?
            if (throwable != null) {
                firstChannel.e(throwable)
                secondChannel.e(throwable)
            }
            Unit
        }
    }
}
