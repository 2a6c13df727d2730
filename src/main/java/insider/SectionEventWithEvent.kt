/*
 * An event of an Insider section (its row of insider_section_events) with the event it names, as
 * the events' cache DAO (app.flow.EventCacheDao) loads it.
 */
package insider

import app.insider.model.InsiderSectionEventEntity

data class SectionEventWithEvent(
    val sectionEvent: InsiderSectionEventEntity,
    val event: EventWithDetails,
)
