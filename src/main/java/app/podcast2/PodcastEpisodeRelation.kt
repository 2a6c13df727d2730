/*
 * A FeatureFlags subtype that holds only the overridden id for a podcast episode.
 */
package app.podcast2

data class PodcastEpisodeRelation(override val id: String) : FeatureFlags()
