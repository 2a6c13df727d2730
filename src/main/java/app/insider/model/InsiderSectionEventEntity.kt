/*
 * Places one event inside one section at an integer order position.
 */
package app.insider.model

data class InsiderSectionEventEntity(
    val sectionId: String,
    val eventId: String,
    val order: Int,
    val updatedAt: Long,
)
