/*
 * Describes one component with a __typename, id, ArticleTypeEnum type and optional headline, plus
 * nullable fields for collection variants such as onStandardCollection and onNewsletter. The
 * headline and every variant field may be null, while __typename, id and type are always set.
 */
package app.content2

import app.schema.ArticleTypeEnum

data class Component(
    val __typename: String,
    val id: String,
    val headline: String?,
    val type: ArticleTypeEnum,
    val onStandardCollection: OnStandardCollection?,
    val onTakeoverCollection: TakeoverCollection?,
    val onDiscoverRailCollection: DiscoverRailCollection?,
    val onTopStoriesCollection: OnTopStoriesCollection?,
    val onEmbedsCollection: EmbedsCollection?,
    val onCarouselCollection: OnCarouselCollection?,
    val onVideoCarouselCollection: OnVideoCarouselCollection?,
    val onFeaturedVideoCollection: FeaturedVideoCollection?,
    val onCoverPackageCollection: OnCoverPackageCollection?,
    val onLatestEditionCollection: OnLatestEditionCollection?,
    val onNewsletter: NewsletterCollection?,
    val onTagCollection: OnTagCollection?,
    val onPodcastCarouselCollection: CarouselCollection?,
    val onTwibPodcastCollection: OnTwibPodcastCollection?,
    val onMixedEpisodesCarouselCollection: MixedEpisodesCarousel?,
)
