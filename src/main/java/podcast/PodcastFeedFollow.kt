package podcast

import kotlinx.serialization.Serializable

/**
 * Follow state of a podcast feed.
 */
@Serializable
public data class PodcastFeedFollow(
    val isFollowed: Boolean? = null
)
