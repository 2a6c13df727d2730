/*
 * Reads one cached video for the video DAO (PodcastDao): kind 0 by its id, any other kind by its
 * key (the first row of that key). No row gives null. Its sources and tags are read back from
 * JSON text through the DAO's two list converters; NULL stays null.
 */
package app.audio.track

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.json.adapters.StringListAdapter
import app.video.db.VideoEntity

class NexdInterscrollerComposables(val argument: String, val dao: PodcastDao, val kind: Int) :
    (SQLiteConnection) -> VideoEntity? {

    override fun invoke(connection: SQLiteConnection): VideoEntity? {
        val sql = if (kind == 0) "SELECT * FROM videos WHERE id = ?" else "SELECT * FROM videos WHERE `key` = ? LIMIT 1"
        connection.prepare(sql).use { statement ->
            statement.bindText(1, argument)
            if (!statement.step()) return null
            val sources = getColumnIndexOrThrow(statement, "sources")
            val tags = getColumnIndexOrThrow(statement, "tags")
            val publishedAt = getColumnIndexOrThrow(statement, "published_at")
            return VideoEntity(
                statement.getText(getColumnIndexOrThrow(statement, "id")),
                statement.getText(getColumnIndexOrThrow(statement, "title")),
                statement.getText(getColumnIndexOrThrow(statement, "description")),
                statement.getLong(getColumnIndexOrThrow(statement, "duration")),
                statement.getText(getColumnIndexOrThrow(statement, "poster")),
                statement.getText(getColumnIndexOrThrow(statement, "thumbnail")),
                (dao.findQueries.value as StringListAdapter).fromJson(if (statement.isNull(sources)) null else statement.getText(sources)),
                (dao.writeQueries.value as StringListAdapter).fromJson(if (statement.isNull(tags)) null else statement.getText(tags)),
                statement.getLong(getColumnIndexOrThrow(statement, "manifest_url_ttl")),
                statement.getLong(getColumnIndexOrThrow(statement, "is_live")).toInt() != 0,
                statement.getText(getColumnIndexOrThrow(statement, "content_type")),
                if (statement.isNull(publishedAt)) null else statement.getText(publishedAt),
                statement.getText(getColumnIndexOrThrow(statement, "url")),
                statement.getText(getColumnIndexOrThrow(statement, "key")),
                statement.getLong(getColumnIndexOrThrow(statement, "fetched_at")),
                statement.getLong(getColumnIndexOrThrow(statement, "updated_at")),
            )
        }
    }
}
