/*
 * Groups a list of Podcast values under a single category name string.
 */
package podcast

data class PodcastCategory(
    val category: String,
    val podcasts: List<Podcast>
)
