/*
 * Short summary of a podcast show, wrapped by PodcastShowResult; only imageUrl can be null.
 */
package app.model.article

data class PodcastShowTeaser(
    val id: String,
    val name: String,
    val slug: String,
    val imageUrl: String?
)
