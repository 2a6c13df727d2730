/*
 * Holds a podcast episode's nullable id and show, and toString lists both.
 */
package app.graphql2

data class FindPodcastEpisode(
    val id: String?,
    val show: PodcastShow?
) {
    override fun toString(): String {
        return "FindPodcastEpisode(id=$id, show=$show)"
    }
}
