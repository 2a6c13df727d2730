package app.insider.model

/**
 * A model that combines an interest entity with its event.
 */
data class InterestWithEvent(
    val interest: InterestsEntity,
    val event: InsiderEventEntity?
)
