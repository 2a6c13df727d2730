/*
 * Gives access to audio track storage on the database passed in as __db. It saves track lists,
 * loads topic collections linked to tags through a junction table, and converts ContentBrand
 * values to and from their stored names. The converters are created lazily on first use and cast
 * to AudioTrackConverters. Topic collection loading fills lists already present in a
 * caller-supplied map keyed by tag id, and it splits into chunks when there are too many keys.
 */
package app.audio.track

import support.IndexedComponent as BugReportStore
import app.json.adapters.OverridesAdapter as AudioTrackConverters
import app.audio.track.MultiEntityInsertAdapter as HomeViewModel
import app.tags2.TagEntity as AudioTrackItemEntity
import app.database.MultiEntityInsertAdapter
import app.tags2.TopicCollectionEntity as EntityM
import kotlin.collections.MutableIterator as IdIterator
import kotlin.collections.MutableSet as IdKeySet
import androidx.collection.ArrayMap as IdMap
import sqlbuilder.HashHelper as InClauseStatements
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection as SqlConnection
import com.priraro.liskov.core.model.ContentBrand
import androidx.room.util.performSuspending
import androidx.room.RoomDatabase as a0_2

class AudioTrackDao(val __db: a0_2) {

    val converterLazy = lazy { checkNotNull(__db.getTypeConverter(AudioTrackConverters::class)) }

    val tagIndex = BugReportStore(19)

    val insertAdapter = HomeViewModel(this, 0)

    val updateAdapter = HomeViewModel(this, 1)

    val trackAdapter = MultiEntityInsertAdapter(16)

    val trackRemover = MultiEntityInsertAdapter(17)

    val collectionsAdapter = HomeViewModel(this, 2)

    val queueAdapter = HomeViewModel(this, 3)

    /**
     * The object is created on the first call and reused afterwards. The cast succeeds only if the
     * lazy initializer produced an AudioTrackConverters.
     */
    fun converter(): AudioTrackConverters = converterLazy.value as AudioTrackConverters

    /**
     * The tracks list is captured by a PlayAction together with this DAO and handed to k4_2.G with
     * __db. Being suspend, this must be called from a coroutine.
     */
    suspend fun saveTracks(tracks: List<AudioTrackItemEntity>) {
        val block = { connection: SqlConnection -> insertAdapter.insert(connection, tracks) }
        performSuspending(__db, false, true, block)
    }

    /**
     * Rows go only to tags that already map to a list in map. Each row becomes an EntityM(id,
     * json, updated_at) appended under its tag_id, and a row whose tag has no list is dropped. An
     * empty key set returns without touching connection.
     */
    fun fetchTopicCollectionsByTags(connection: SqlConnection, map: IdMap<String, MutableList<EntityM>>) {
        val keySet = map.keys as IdKeySet<String>
        val collection = keySet
        if (collection.isEmpty()) {
            return
        }
        // Too many keys for a single query: fetch in chunks.
        if (map.size > 999) {
            recursiveFetchArrayMap(map, true) { fetchTopicCollectionsByTags(connection, it) }
            return
        }
        // One ? placeholder is generated per key. With keys a and b, the query ends in IN (?,?), a
        // is bound at index 1 and b at index 2.
        val _stmt = InClauseStatements.prepare(StringBuilder("SELECT `topic_collections`.`id` AS `id`,`topic_collections`.`json` AS `json`,`topic_collections`.`updated_at` AS `updated_at`,_junction.`tag_id` FROM `tag_topic_collections` AS _junction INNER JOIN `topic_collections` ON (_junction.`topic_collection_id` = `topic_collections`.`id`) WHERE _junction.`tag_id` IN ("),
            collection.size, ")", "toString(...)", connection)
        var _argIndex = 1
        val iterator = keySet.iterator() as IdIterator<String>
        while (iterator.hasNext()) {
            val _item = iterator.next() as String
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // tag_id is the fourth selected column, after id, json and updated_at, hence position
            // 3.
            val _cursorIndexOfTagId = 3
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_cursorIndexOfTagId)
                val _collection = map[_tmpKey] as MutableList<EntityM>?
                if (_collection != null) {
                    val _item_1 = EntityM(_stmt.getText(0), _stmt.getText(1), _stmt.getLong(2))
                    _collection.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    companion object {
        /**
         * Returns the constant's exact name, which brandFromName reverses. ContentBrand.TWA maps
         * to "TWA" and back.
         */
        @JvmStatic
        fun brandToName(dao: AudioTrackDao, brand: ContentBrand): String = when (brand) {
            ContentBrand.TWA -> "TWA"
            ContentBrand.ECONOMIST -> "ECONOMIST"
            ContentBrand.EIGHTEEN_FORTY_THREE -> "EIGHTEEN_FORTY_THREE"
            ContentBrand.UNKNOWN -> "UNKNOWN"
        }

        /**
         * Matching is exact and case-sensitive, so "twa" throws IllegalArgumentException instead
         * of mapping to TWA.
         */
        @JvmStatic
        fun brandFromName(value: String): ContentBrand = when (value) {
            "TWA" -> ContentBrand.TWA
            "ECONOMIST" -> ContentBrand.ECONOMIST
            "EIGHTEEN_FORTY_THREE" -> ContentBrand.EIGHTEEN_FORTY_THREE
            "UNKNOWN" -> ContentBrand.UNKNOWN
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }

    }
}
