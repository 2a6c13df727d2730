/*
 * Holds one section's identity, display text, cadence, follow state and an untyped list of events.
 */
package app.broadcast

data class InsiderSection(
    val id: String,
    val type: BaseFeatureGate,
    val name: String?,
    val description: String?,
    val slug: String?,
    val logoUrl: String?,
    val cadencePeriod: String?,
    val cadenceTime: String?,
    val isFollowing: Boolean,
    val events: List<Any>
)
