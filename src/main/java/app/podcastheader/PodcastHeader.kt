/*
 * The head of a podcast show's page: the show's title, description and cover, and the seasons that
 * its episodes are grouped in (empty for a show without seasons).
 */
package app.podcastheader

data class PodcastHeader(
    val title: String,
    val description: String,
    val imageUrl: String,
    val seasons: List<Int>,
)
