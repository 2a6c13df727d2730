/*
 * Pairs one section entity with its events, each bundled with full event details.
 */
package app.insider.model

internal data class InsiderSectionWithEventsAndDetails(
    val section: InsiderSectionEntity,
    val sectionEvents: List<InsiderSectionEventWithDetails>
)
