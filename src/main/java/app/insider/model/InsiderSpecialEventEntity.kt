package app.insider.model

/**
 * Links a special event type to one event id, with update time.
 */
data class InsiderSpecialEventEntity(
    /** The type of the event. */
    val type: String,
    /** Identifier of the event. */
    val eventId: String,
    /** Timestamp when this record was last updated */
    val updatedAt: Long
)
