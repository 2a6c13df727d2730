/*
 * Holds one podcast feed entry: its episode text, publication details, image size, colours,
 * status, premium flag and nested media, chapters, show, theme and user metadata. Every property
 * is nullable and defaults to null, so an item can be built from any subset of fields, and absent
 * ones stay null.
 */
package app.podcast

@oj1.g
data class PodcastFeedItem(
    val type: String? = null,
    val id: String? = null,
    val articleTegId: String? = null,
    val slot: Int? = null,
    val flyTitle: String? = null,
    val publicationType: String? = null,
    val episodeUrl: String? = null,
    val title: String? = null,
    val description: String? = null,
    val datePublished: String? = null,
    val imageUrl: String? = null,
    val imageWidth: Int? = null,
    val imageHeight: Int? = null,
    val slug: String? = null,
    val releaseFrequency: String? = null,
    val topics: List<String>? = null,
    val categoryId: String? = null,
    val teaserColourLight: String? = null,
    val teaserColourDark: String? = null,
    val status: String? = null,
    val statusReason: String? = null,
    val isPremium: Boolean? = null,
    val media: PodcastFeedMedia? = null,
    val chapters: List<Chapter>? = null,
    val show: PodcastFeedShow? = null,
    val theme: PodcastFeedTheme? = null,
    val userMetadata: PodcastUserMetadata? = null,
)
