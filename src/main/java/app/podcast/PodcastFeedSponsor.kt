/*
 * Sponsor of a show, encoded and decoded through PodcastFeedSponsorSerializer; id is the only
 * field that is required and non-nullable.
 */
package app.podcast

import kotlinx.serialization.Serializable

@Serializable(with = PodcastFeedSponsorSerializer::class)
data class PodcastFeedSponsor(
    val id : String,
    val name : String?= null,
    val label : String?= null,
    val description: String?= null,
    val ctaUrl: String?= null,
    val logoLightUrl : String?= null,
    val logoDarkUrl: String?= null
)
