/*
 * Builds the tag and topic-collection insert adapters over one database. It also loads topic
 * collections for a batch of tag ids through the junction table and maps ContentBrand values to
 * and from their names. loadTopicCollections only fills lists that the caller has already put into
 * the map, and it hands large maps to chunked loading; updateTags runs its items inside a
 * transaction.
 */
package app.content3

import app.bootstrap.AppUtils
import app.continuation.ServiceResolver
import androidx.room.RoomDatabase as AppDatabase2
import app.graphql.builder.FieldFactory
import app.json.adapters.OverridesAdapter
import app.tags2.TopicCollectionEntity
import app.textmenu2.Utils
import com.priraro.liskov.core.model.ContentBrand
import io.talbelia.internal.functions.a_2
import app.insets2.MapFetchUtils
import uk.ArrayMap
import androidx.sqlite.SQLiteConnection as SqlConnection

class ContentStore(val database: AppDatabase2) {
    /**
     * Resolved only on the first getTopicDao call; the result is cast to OverridesAdapter, so a
     * value of another type fails there with ClassCastException.
     */
    private val topicDao = lazy(ServiceResolver(database, 11))

    fun getTopicDao(): OverridesAdapter = topicDao.value as OverridesAdapter

    val tagFunction: a_2 = a_2(27)
    val tagTopicAdapter = TagInsertBinder(this, 0)
    val topicCollectionAdapter = TagInsertBinder(this, 1)

    val tagAdapter = EntityInsertAdapter(4)
    val collectionAdapter = EntityInsertAdapter(5)
    val tagCollectionAdapter = TagInsertBinder(this, 2)
    val topicAdapter = TagInsertBinder(this, 3)

    fun loadTopicCollections(connection: SqlConnection, map: ArrayMap<String, MutableList<TopicCollectionEntity>>) {
        val keySet = map.keys
        if (keySet.isEmpty()) {
            return
        }
        // Large maps are fetched in chunks
        if (map.size > 999) {
            MapFetchUtils.processSparseArrayInChunks(map, true, ConnectionTaskRunner(8, this, connection))
            return
        }
        val _stmt = Utils.appendAndCreate(
            FieldFactory.builderOf("SELECT `topic_collections`.`id` AS `id`,`topic_collections`.`json` AS `json`,`topic_collections`.`updated_at` AS `updated_at`,_junction.`tag_id` FROM `tag_topic_collections` AS _junction INNER JOIN `topic_collections` ON (_junction.`topic_collection_id` = `topic_collections`.`id`) WHERE _junction.`tag_id` IN ("),
            keySet.size, ")", "toString(...)", connection
        )
        // Placeholders are numbered from 1 in key-set iteration order; keys "a" and "b" give IN
        // (?,?) with "a" bound at 1 and "b" at 2.
        var _argIndex = 1
        val it_iv = keySet.iterator()
        while (it_iv.hasNext()) {
            val _item = it_iv.next()
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            while (_stmt.step()) {
                // Column 3 is the junction's tag_id. A row whose tag has no list in the map is
                // skipped, and a collection linked to two requested tags is added to both lists.
                val _tmpKey = _stmt.getText(3)
                val elements = map[_tmpKey]
                if (elements != null) {
                    // Columns 0 to 2 are id, json and updated_at, passed to the entity constructor
                    // in that order.
                    val _tmpJson = _stmt.getText(0)
                    val _tmpJson2 = _stmt.getText(1)
                    val _tmpUpdated_at = _stmt.getLong(2)
                    val it = TopicCollectionEntity(_tmpJson, _tmpJson2, _tmpUpdated_at)
                    elements.add(it)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    suspend fun updateTags(items: List<Any>) {
        // The flag pair (false, true) matches the write calls in EpisodeDao, whose reads pass
        // (true, false).
        AppUtils.performTransaction(this.database, false, true, ArticlesWriter(this, items, 0))
    }

    companion object {
        @JvmStatic
        fun contentBrandToString(contentStore: ContentStore, contentBrand: ContentBrand): String {
            return when (contentBrand) {
                ContentBrand.TWA -> "TWA"
                ContentBrand.ECONOMIST -> "ECONOMIST"
                ContentBrand.EIGHTEEN_FORTY_THREE -> "EIGHTEEN_FORTY_THREE"
                ContentBrand.UNKNOWN -> "UNKNOWN"
            }
        }

        @JvmStatic
        fun parseContentBrand(string: String): ContentBrand {
            return when (string) {
                "EIGHTEEN_FORTY_THREE" -> ContentBrand.EIGHTEEN_FORTY_THREE
                "TWA" -> ContentBrand.TWA
                "ECONOMIST" -> ContentBrand.ECONOMIST
                "UNKNOWN" -> ContentBrand.UNKNOWN
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $string")
            }
        }
    }
}
