/*
 * Loads the videos of a set of playlists in one joined query and appends each row to the list held
 * for its playlist in a map supplied by the caller. Playlist ids come from the map's keys, and
 * every key must already map to a mutable list; rows for unknown ids are dropped. Two JSON
 * converters, resolved lazily from the database, rebuild the sources and tags fields of each
 * video.
 */
package app.audio.track

import androidx.room.RoomDatabase
import app.database.MultiEntityInsertAdapter
import app.json.adapters.StringListAdapter as VideoSourcesConverter
import app.json.adapters.StringListAdapter as VideoTagsConverter
import androidx.room.util.recursiveFetchArrayMap as fetchInChunksArrayMap
import kotlin.coroutines.Continuation as FeaturedVideoComponents
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.room.util.performSuspending
import kotlin.collections.MutableIterator as IdIterator
import kotlin.collections.MutableSet as IdKeySet
import androidx.collection.ArrayMap as IdMap
import sqlbuilder.HashHelper as InQueryPreparer
import androidx.sqlite.SQLiteConnection as SqlConnection
import app.video.db.VideoEntity

class PlaylistVideosDao(private val database: RoomDatabase) {
    /**
     * Resolved on first use and then reused for every row, and cast to VideoSourcesConverter when
     * read.
     */
    private val listConverter = lazy { checkNotNull(database.getTypeConverter(VideoSourcesConverter::class)) }

    private val categoryConverter = lazy { checkNotNull(database.getTypeConverter(VideoTagsConverter::class)) }

    val tableCache = MultiEntityInsertAdapter(20)

    /**
     * Fills map in place and returns nothing. An empty key set returns at once without touching
     * the connection.
     */
    fun readPlaylistVideos(connection: SqlConnection, map: IdMap<String, MutableList<VideoEntity>>) {
        val keySet = map.keys as IdKeySet<String>
        if (!keySet.isEmpty()) {
            // SQLite limits bound parameters, so large key sets are fetched in chunks
            if (map.size > 999) {
                // With 1000 or more playlists the work is handed to fetchInChunksArrayMap, which
                // calls this method again for each sub-map it produces. A map of 999 keys still
                // runs as one query.
                fetchInChunksArrayMap(map, true) { readPlaylistVideos(connection, it) }
                return
            }
            // The junction's playlist_id is selected last, at column 16, so that each row can be
            // routed back to its playlist.
            val inputString =
                "SELECT `videos`.`id` AS `id`,`videos`.`title` AS `title`,`videos`.`description` AS `description`,`videos`.`duration` AS `duration`,`videos`.`poster` AS `poster`,`videos`.`thumbnail` AS `thumbnail`,`videos`.`sources` AS `sources`,`videos`.`tags` AS `tags`,`videos`.`manifest_url_ttl` AS `manifest_url_ttl`,`videos`.`is_live` AS `is_live`,`videos`.`content_type` AS `content_type`,`videos`.`published_at` AS `published_at`,`videos`.`url` AS `url`,`videos`.`key` AS `key`,`videos`.`fetched_at` AS `fetched_at`,`videos`.`updated_at` AS `updated_at`,_junction.`playlist_id` FROM `playlist_videos` AS _junction INNER JOIN `videos` ON (_junction.`video_id` = `videos`.`id`) WHERE _junction.`playlist_id` IN ("
            val newStringBuilder = InQueryPreparer.prepare(
                StringBuilder(inputString),
                keySet.size,
                ")",
                "toString(...)",
                connection
            )
            val iterator = keySet.iterator() as IdIterator<String>
            var i = 1
            // Keys bind from index 1 in iteration order, one key per placeholder.
            while (iterator.hasNext()) {
                newStringBuilder.bindText(i, iterator.next() as String)
                i++
            }
            try {
                while (newStringBuilder.step()) {
                    // A playlist id with no list in the map gives null, and that row is skipped.
                    val orPut = map.get(newStringBuilder.getText(16)) as MutableList<VideoEntity>?
                    if (orPut != null) {
                        // Cursor columns are read from index 0. sources (6), tags (7) and
                        // published_at (11) may be NULL and pass through as null. is_live (9)
                        // becomes true for any nonzero integer, so 1 gives true and 0 gives false.
                        orPut.add(
                            VideoEntity(
                                newStringBuilder.getText(0),
                                newStringBuilder.getText(1),
                                newStringBuilder.getText(2),
                                newStringBuilder.getLong(3),
                                newStringBuilder.getText(4),
                                newStringBuilder.getText(5),
                                (listConverter.value as VideoSourcesConverter).fromJson(
                                    if (newStringBuilder.isNull(6)) null else newStringBuilder.getText(6)
                                ),
                                (categoryConverter.value as VideoTagsConverter).fromJson(
                                    if (newStringBuilder.isNull(7)) null else newStringBuilder.getText(7)
                                ),
                                newStringBuilder.getLong(8),
                                newStringBuilder.getLong(9).toInt() != 0,
                                newStringBuilder.getText(10),
                                if (newStringBuilder.isNull(11)) null else newStringBuilder.getText(11),
                                newStringBuilder.getText(12),
                                newStringBuilder.getText(13),
                                newStringBuilder.getLong(14),
                                newStringBuilder.getLong(15)
                            )
                        )
                    }
                }
            } finally {
                // Closing in finally releases the statement even when reading a row throws.
                newStringBuilder.close()
            }
        }
    }

    fun performInTransaction(scope: FeaturedVideoComponents<Any?>): Any? {
        return suspend { performSuspending(database, true, false, { connection ->
            connection.prepare("SELECT updated_at FROM video_home_collections ORDER BY `updated_at` DESC LIMIT 1").use { statement ->
                if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
            }
        }) }.startCoroutineUninterceptedOrReturn(scope)
    }
}
