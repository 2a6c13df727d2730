/*
 * Pairs a podcast id with a season number; toString prints it as Param(...).
 */
package app.podcast

data class PodcastSeasonParam(
    val podcastId: String,
    val season: Int
) {
    override fun toString(): String = "Param(podcastId=$podcastId, season=$season)"
}
