/*
 * Cached feed section row: legacy flag, id, type, position, update time and JSON payload.
 */
package app.cache.entity

data class PodcastsFeedSectionEntity(
    val legacy: Boolean,
    val id: String,
    val type: String,
    val sectionOrder: Int,
    val updatedAt: Long,
    val payloadJson: String
)
