/*
 * Loads videos for a set of playlist ids by joining the playlist_videos junction table to videos.
 * Each result is appended to the list keyed by its playlist id in a caller-supplied relation map.
 * Oversized key sets go instead to BatchFetcher with a DaoCallback over this dao and connection.
 * The two lazy converters turn the stored sources and tags text into lists, and each is built only
 * when a row first needs it. getPlaylistVideos runs a ReadBlock through DbRunner instead.
 */
package app.content3

import androidx.room.RoomDatabase as AppDatabase2
import app.video.db.VideoEntity
import app.json.adapters.TagListAdapter
import app.json.adapters.VideoSourceListAdapter
import collection.IndexIterator
import collection.KeySetView
import collection.RelationMap
import daoimpl.ConverterFactory
import dbexec.DbRunner
import relation.BatchFetcher
import sqlbuild.QueryText
import androidx.sqlite.SQLiteConnection as SqlConnection
import text.TextBuilders

class PlaylistVideosDao(val database: AppDatabase2) {
    /**
     * Kotlin's lazy with a single initializer uses the synchronized mode by default, so each
     * converter is created at most once per dao.
     */
    val sourcesConverter: Lazy<Any?> = lazy(ConverterFactory(database, 14))
    val tagsConverter: Lazy<Any?> = lazy(ConverterFactory(database, 15))
    val tableAdapter: TableAdapter = TableAdapter(8)

    fun loadPlaylistVideos(connection: SqlConnection, map: RelationMap<String, MutableList<VideoEntity>>) {
        val keys = map.keys as KeySetView<String>
        val backingMap = keys.map
        if (backingMap.isEmpty()) {
            return
        }
        // Large key sets are fetched in batches instead of one statement
        if (map.entryCount > 999) {
            // DaoCallback is handed this dao and the connection this load was called with.
            BatchFetcher.fetchInBatches(map, true, DaoCallback(15, this, connection))
            return
        }
        val statement = QueryText.prepareWithPlaceholders(
            TextBuilders.start("SELECT `videos`.`id` AS `id`,`videos`.`title` AS `title`,`videos`.`description` AS `description`,`videos`.`duration` AS `duration`,`videos`.`poster` AS `poster`,`videos`.`thumbnail` AS `thumbnail`,`videos`.`sources` AS `sources`,`videos`.`tags` AS `tags`,`videos`.`manifest_url_ttl` AS `manifest_url_ttl`,`videos`.`is_live` AS `is_live`,`videos`.`content_type` AS `content_type`,`videos`.`published_at` AS `published_at`,`videos`.`url` AS `url`,`videos`.`key` AS `key`,`videos`.`fetched_at` AS `fetched_at`,`videos`.`updated_at` AS `updated_at`,_junction.`playlist_id` FROM `playlist_videos` AS _junction INNER JOIN `videos` ON (_junction.`video_id` = `videos`.`id`) WHERE _junction.`playlist_id` IN ("),
            backingMap.entryCount, ")", "toString(...)", connection
        )
        // Playlist ids are bound to parameters 1 through n in key-set order, so two ids bind
        // indexes 1 and 2.
        val iterator = keys.iterator()
        var index = 1
        while (true) {
            val keyIterator = iterator as IndexIterator<String>
            if (!keyIterator.hasNext()) {
                break
            }
            statement.bindText(index, keyIterator.next())
            index++
        }
        try {
            while (statement.step()) {
                // Column 16 holds the playlist id from the junction table
                val list = map[statement.getText(16)]
                // A video in two requested playlists comes back as two junction rows, so it is
                // added to both lists as separate entities.
                if (list != null) {
                    val id = statement.getText(0)
                    val title = statement.getText(1)
                    val description = statement.getText(2)
                    val duration = statement.getLong(3)
                    val poster = statement.getText(4)
                    val thumbnail = statement.getText(5)
                    // A NULL sources column passes null to fromText, and the converter decides
                    // what that becomes.
                    val sourcesText = if (statement.isNull(6)) null else statement.getText(6)
                    val sources = (sourcesConverter.value as VideoSourceListAdapter).fromText(sourcesText)
                    val tagsText = if (statement.isNull(7)) null else statement.getText(7)
                    // Reading tagsConverter.value runs the lazy initializer on first use, and the
                    // same instance is reused after that.
                    val tags = (tagsConverter.value as TagListAdapter).fromText(tagsText)
                    val manifestUrlTtl = statement.getLong(8)
                    // is_live is stored as an integer, and any non-zero value reads as true.
                    val isLive = statement.getLong(9).toInt() != 0
                    val contentType = statement.getText(10)
                    // Among the plain text columns only published_at is null-checked; the others
                    // are read with getText directly.
                    val publishedAt = if (!statement.isNull(11)) statement.getText(11) else null
                    val url = statement.getText(12)
                    val key = statement.getText(13)
                    val fetchedAt = statement.getLong(14)
                    val updatedAt = statement.getLong(15)
                    list.add(
                        VideoEntity(
                            id, title, description, duration, poster, thumbnail, sources, tags, manifestUrlTtl,
                            isLive, contentType, publishedAt, url, key, fetchedAt, updatedAt
                        )
                    )
                }
            }
        } finally {
            statement.close()
        }
    }

    suspend fun getPlaylistVideos(): Any? {
        // Returns the ReadBlock's result as Any? using the read flag pair, without a connection or
        // a map.
        val block = ReadBlock(21)
        return DbRunner.runSuspending(database, true, false, block)
    }
}
