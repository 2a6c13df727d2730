package app.insider.model

/**
 * A model that combines an interest entity with its event.
 */
internal data class InterestWithEvent(
    val interest: InterestsEntity,
    val event: EventEntity?
)
