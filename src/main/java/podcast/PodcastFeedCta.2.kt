package podcast

import kotlinx.serialization.Serializable

/** Call-to-action of a podcast feed: its text and link. */
@Serializable(with = PodcastFeedCtaSerializer::class)
data class PodcastFeedCta(
    val text: String? = null,
    val link: String? = null,
)
