/*
 * Carries a single episode id, compared by value as a data class.
 */
package app.podcast

data class ByEpisodeId(
    val episodeId: String,
)
