/*
 * Describes one section: a type, optional name, slug, logo, description and cadence text, an
 * integer order and a timestamp.
 */
package app.insider.model

internal data class InsiderSectionEntity(
    val id: String,
    val type: String,
    val name: String?,
    val slug: String?,
    val logoUrl: String?,
    val description: String?,
    val cadencePeriod: String?,
    val cadenceTime: String?,
    val order: Int,
    val updatedAt: Long,
)
