/*
 * A podcast show as the player needs it: its id, title and artwork.
 */
package podcasts

data class PodcastShow(
    val id: String,
    val title: String,
    val imageUrl: String? = null
)
