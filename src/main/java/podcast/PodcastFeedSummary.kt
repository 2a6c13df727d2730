/*
 * Holds a feed's total duration label and episode count, both optional.
 */
package podcast

import kotlinx.serialization.Serializable

@Serializable(with = PodcastFeedSummarySerializer::class)
data class PodcastFeedSummary(
    val totalDurationLabel: String? = null,
    val episodeCount: Int? = null,
)
