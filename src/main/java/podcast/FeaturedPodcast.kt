/*
 * Holds one featured podcast episode's promo text, artwork and publish date, plus its optional
 * episode, podcast and chapter data.
 */
package podcast

import com.priraro.liskov.core.network.model.insider.Chapters

public data class FeaturedPodcast(
    val podcastId: String,
    val episodeId: String,
    val promoHeadline: String,
    val title: String,
    val description: String,
    val image: String,
    val publishedDate: String,
    val episode: Episode?,
    val podcast: Podcast?,
    val chapters: List<Chapters>?,
)
