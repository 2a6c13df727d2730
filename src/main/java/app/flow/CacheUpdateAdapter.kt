/*
 * Writes an Insider section's events (insider_section_events) for the events' cache DAO
 * (EventCacheDao.sectionEventAdapter): a row of the same section and event is replaced.
 */
package app.flow

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.insider.model.InsiderSectionEventEntity

class CacheUpdateAdapter(val dao: EventCacheDao, val kind: Int) : EntityInsertAdapter<InsiderSectionEventEntity>() {

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `insider_section_events` (`section_id`,`event_id`,`order`,`updated_at`) VALUES (?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: InsiderSectionEventEntity) {
        statement.bindText(1, entity.sectionId)
        statement.bindText(2, entity.eventId)
        statement.bindLong(3, entity.order.toLong())
        statement.bindLong(4, entity.updatedAt)
    }
}
