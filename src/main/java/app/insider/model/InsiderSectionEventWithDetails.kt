package app.insider.model

/**
 * A model that combines section event info with the full event details.
 */
data class InsiderSectionEventWithDetails(
    val sectionEvent: InsiderSectionEventEntity,
    val eventWithDetails: EventWithShowAndVideo
)
