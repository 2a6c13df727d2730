/*
 * Holds one section's display data and follow state.
 */
package app.insider.ui

import app.event.EventType

/**
 * events is an ArrayList, so holders can change it in place.
 */
data class InsiderSectionUiModel(
    val id: String,
    val type: EventType,
    val nameOriginal: String?,
    val nameParts: List<String>?,
    val description: String?,
    val slug: String?,
    val logoUrl: String?,
    val formattedCadence: String?,
    val events: ArrayList<EventUiModel>,
    val isFollowing: Boolean,
)
