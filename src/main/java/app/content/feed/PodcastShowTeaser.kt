/*
 * Content identifier, name, slug and optional image URL for one podcast show.
 */
package app.content.feed

data class PodcastShowTeaser(
    val contentId: String,
    val name: String,
    val slug: String,
    val imageUrl: String?
)
