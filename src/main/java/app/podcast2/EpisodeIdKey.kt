/*
 * Wraps an episode id, and toString prints it as ByEpisodeId.
 */
package app.podcast2

data class EpisodeIdKey(val episodeId: String) {
    override fun toString(): String = "ByEpisodeId(episodeId=$episodeId)"
}
