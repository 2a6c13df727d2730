/*
 * Writes one kind of row of the Insider events' cache (app.flow.EventCacheDao's adapters), chosen
 * by kind: 13 a show, 14 a video, 15 a sponsorship, 16 an event, 17 a chapter, 18 an event's
 * trailer, 19 a featured-event entry (insider_special_events). Shows, sponsorships, chapters,
 * trailers and entries go through the app database's shared insert adapter of their table; videos
 * and events, whose lists and Q&A are stored as JSON text, through the DAO's converters.
 */
package app.dispatch3

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.continuation.EntityInsertAdapter as TableInsertAdapter
import app.flow.EventCacheDao
import app.flow.SectionEventsLoader
import app.insider.model.EventEntity
import com.priraro.liskov.core.model.insider.Speaker

class CacheEntityAdapter(val dao: EventCacheDao?, val kind: Int) {

    constructor(kind: Int) : this(null, kind)

    private val tableAdapter: EntityInsertAdapter<Any>? = when (kind) {
        13 -> TableInsertAdapter(1)
        15 -> TableInsertAdapter(6)
        17 -> TableInsertAdapter(21)
        18 -> TableInsertAdapter(4)
        19 -> TableInsertAdapter(5)
        else -> null
    }

    private val videoAdapter by lazy {
        val owner = checkNotNull(dao)
        SectionEventsLoader({ owner.__sourcesConverter.value }, { owner.__tagsConverter.value })
    }

    private val eventAdapter by lazy { EventAdapter(checkNotNull(dao)) }

    fun insert(connection: SQLiteConnection, entity: Any) {
        when (kind) {
            14 -> videoAdapter.insert(connection, entity as app.video.db.VideoEntity)
            16 -> eventAdapter.insert(connection, entity as EventEntity)
            else -> checkNotNull(tableAdapter).insert(connection, entity)
        }
    }

    private class EventAdapter(val dao: EventCacheDao) : EntityInsertAdapter<EventEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `events` (`id`,`title`,`description`,`overview`,`duration`,`slug`,`image_url`,`live_status`,`broadcast_type`,`start_date`,`show_id`,`video_id`,`sponsor_id`,`speakers`,`date_published`,`qna`,`is_detailed_data`,`live_started_at`,`share_url`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: EventEntity) {
            fun text(index: Int, value: String?) = if (value == null) statement.bindNull(index) else statement.bindText(index, value)
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.title)
            statement.bindText(3, entity.description)
            statement.bindText(4, entity.overview)
            statement.bindText(5, entity.duration)
            statement.bindText(6, entity.slug)
            statement.bindText(7, entity.imageUrl)
            statement.bindText(8, entity.liveStatus)
            statement.bindText(9, entity.broadcastType)
            text(10, entity.startDate)
            statement.bindText(11, entity.showId)
            text(12, entity.videoId)
            text(13, entity.sponsorId)
            @Suppress("UNCHECKED_CAST")
            text(14, entity.speakers?.let { dao.getSpeakersConverter().adapter.toJson(it as List<Speaker>) })
            text(15, entity.datePublished)
            text(16, entity.qna?.let { dao.getQnaConverter().adapter.toJson(it) })
            statement.bindLong(17, if (entity.isDetailedData) 1L else 0L)
            val liveStartedAt = entity.liveStartedAt
            if (liveStartedAt == null) statement.bindNull(18) else statement.bindLong(18, liveStartedAt)
            text(19, entity.shareUrl)
            statement.bindLong(20, entity.updatedAt)
        }
    }
}
