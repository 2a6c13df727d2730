/*
 * Holds one show's feed data with every field optional and defaulting to null, so decoding accepts
 * any subset of keys; sponsor is handled by the sponsor's custom serializer.
 */
package app.podcast

import kotlinx.serialization.Serializable

@Serializable
data class PodcastFeedShow(
    val id: String?= null,
    val title: String?= null,
    val description: String?= null,
    val imageUrl: String?= null,
    val slug: String?= null,
    val topics: List<String>?= null,
    val teaserColourLight: String?= null,
    val teaserColourDark: String?= null,
    val teaserColourLightSecondary: String?= null,
    val teaserColourDarkSecondary: String?= null,
    val showBrand : String?= null,
    val mediaContentType : String?= null,
    val sponsor: PodcastFeedSponsor? = null
)
