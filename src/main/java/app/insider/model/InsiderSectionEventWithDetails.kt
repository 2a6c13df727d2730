package app.insider.model

/**
 * A model that combines section event info with the full event details.
 */
internal data class InsiderSectionEventWithDetails(
    val sectionEvent: InsiderSectionEventEntity,
    val eventWithDetails: EventWithShowAndVideo
)
