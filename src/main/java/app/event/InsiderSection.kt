/*
 * Describes a section by id and EventType, with nullable texts, a following flag and untyped
 * events.
 */
package app.event

data class InsiderSection(
    val id: String,
    val type: EventType,
    val name: String?,
    val description: String?,
    val slug: String?,
    val logoUrl: String?,
    val cadencePeriod: String?,
    val cadenceTime: String?,
    val isFollowing: Boolean,
    val events: List<Any>,
)
