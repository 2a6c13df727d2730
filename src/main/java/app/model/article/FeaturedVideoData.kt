/*
 * A video teaser as the video cards, carousels and video feeds show it: the video's id and
 * position, its titles, duration label, thumbnail, the video and article links, the section and
 * its tags. Cards read the duration and thumbnail; click handlers pass the whole teaser on. A
 * video of a feed's collection also carries the collection's playlist id and its place in the feed,
 * which the vertical player opens the video's playlist by.
 */
package app.model.article

data class FeaturedVideoData(
    @JvmField val id: String = "",
    val title: String = "",
    val duration: String = "",
    val tags: List<String> = emptyList(),
    val description: String? = null,
    val thumbnailUrl: String? = null,
    val index: Int = 0,
    val videoUrl: String = "",
    val articleUrl: String = "",
    val section: String = "",
    val teaserTitle: String = "",
    val playlistId: String = "",
    val collection: app.collection.teaser.CollectionTeaserInfo? = null,
)
