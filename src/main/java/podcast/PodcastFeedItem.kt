/*
 * Describes one podcast feed entry as a serializable record in which every field is nullable with
 * a null default, so decoding accepts input that omits any key. Nested media, chapters, show,
 * theme and user metadata are decoded by their own types' serializers.
 */
package podcast

import kotlinx.serialization.Serializable

/**
 * A missing key decodes to null rather than failing.
 */
@Serializable
public data class PodcastFeedItem(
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
    val chapters: List<PodcastFeedChapter>? = null,
    val show: PodcastFeedShow? = null,
    val theme: PodcastFeedTheme? = null,
    val userMetadata: PodcastFeedUserMetadata? = null,
)
