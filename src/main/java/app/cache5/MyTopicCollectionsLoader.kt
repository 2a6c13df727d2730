/*
 * Loads the MY_TOPIC collections listed in the remote-key table, in that table's rowid order, each
 * with its tags and articles. The query runs twice over one statement: the first pass seeds one
 * empty list per id in two maps, the DAO then loads tags and articles into them, and the second
 * pass builds the results from the maps.
 */
package app.cache5

import com.priraro.liskov.core.model.foryou.ForYouFeedType
import entity.ForYouCollection
import entity.ForYouCollectionWithTags
import marker.ForYouCollectionResolver
import uk.e_2

class MyTopicCollectionsLoader(
    val dao: ForYouDao,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): List<ForYouCollectionWithTags> {
        val connection = argument as wv.a_2
        // Ordering by the remote-key rowid sets the result order by that table's rows, not by the
        // collections table.
        val statement = connection.v1(
            "SELECT  *  FROM my_topic_collection_remote_keys  JOIN for_you_collections ON for_you_collections.id = my_topic_collection_remote_keys.id " +
                "WHERE feed_type = 'MY_TOPIC' ORDER BY my_topic_collection_remote_keys.rowid ASC"
        )
        try {
            val id = vi.a_2.t(statement, "id")
            val updatedAt = vi.a_2.t(statement, "updated_at")
            val slug = vi.a_2.t(statement, "slug")
            val name = vi.a_2.t(statement, "name")
            val collectionType = vi.a_2.t(statement, "collection_type")
            val feedTypeName = vi.a_2.t(statement, "feed_type")
            // First pass collects the keys of the related rows, the second pass builds the results.
            val tagMap = e_2<String, ArrayList<Any>>(0)
            // Tags and articles go in separate maps with the same id keys, one per DAO loader.
            val articleMap = e_2<String, ArrayList<Any>>(0)
            while (statement.r1()) {
                val tagKey = statement.U0(id)
                if (!tagMap.containsKey(tagKey)) {
                    tagMap.put(tagKey, ArrayList<Any>())
                }
                val articleKey = statement.U0(id)
                if (!articleMap.containsKey(articleKey)) {
                    articleMap.put(articleKey, ArrayList<Any>())
                }
            }
            // Rewinds so the second loop reads the same rows again.
            statement.reset()
            dao.loadCollectionTags(connection, tagMap)
            // Both loads must finish before the second pass, which reads the lists back by id.
            dao.loadCollectionArticles(connection, articleMap)
            val list = ArrayList<ForYouCollectionWithTags>()
            while (statement.r1()) {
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
                // Both getValue calls find their key, since the first pass added every id to both
                // maps.
                list.add(
                    ForYouCollectionWithTags(
                        collection = item,
                        tags = tagMap.getValue(statement.U0(id)),
                        articles = articleMap.getValue(statement.U0(id))
                    )
                )
            }
            return list
        } finally {
            statement.close()
        }
    }
}
