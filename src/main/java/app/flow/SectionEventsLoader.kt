/*
 * Writes cached videos to the table videos (the video DAO app.audio.track.PodcastDao's key
 * adapter, and the Insider events' cache DAO's video adapter): a video fetched again replaces the
 * stored row of its id. Its sources and tags are stored as JSON text through the DAO's two list
 * converters; a missing list stores NULL.
 */
package app.flow

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.audio.track.PodcastDao
import app.json.adapters.StringListAdapter
import app.video.db.VideoEntity

class SectionEventsLoader(
    val sourcesConverter: () -> StringListAdapter,
    val tagsConverter: () -> StringListAdapter,
) : EntityInsertAdapter<VideoEntity>() {

    constructor(owner: PodcastDao, kind: Int) : this(
        { owner.findQueries.value as StringListAdapter },
        { owner.writeQueries.value as StringListAdapter },
    )

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `videos` (`id`,`title`,`description`,`duration`,`poster`,`thumbnail`,`sources`,`tags`,`manifest_url_ttl`,`is_live`,`content_type`,`published_at`,`url`,`key`,`fetched_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: VideoEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.description)
        statement.bindLong(4, entity.duration)
        statement.bindText(5, entity.poster)
        statement.bindText(6, entity.thumbnail)
        val sources = entity.sources?.let { sourcesConverter().adapter.toJson(it) }
        if (sources == null) statement.bindNull(7) else statement.bindText(7, sources)
        val tags = entity.tags?.let { tagsConverter().adapter.toJson(it) }
        if (tags == null) statement.bindNull(8) else statement.bindText(8, tags)
        statement.bindLong(9, entity.manifestUrlTtl)
        statement.bindLong(10, if (entity.isLive) 1L else 0L)
        statement.bindText(11, entity.contentType)
        val publishedAt = entity.publishedAt
        if (publishedAt == null) statement.bindNull(12) else statement.bindText(12, publishedAt)
        statement.bindText(13, entity.url)
        statement.bindText(14, entity.key)
        statement.bindLong(15, entity.fetchedAt)
        statement.bindLong(16, entity.updatedAt)
    }
}
