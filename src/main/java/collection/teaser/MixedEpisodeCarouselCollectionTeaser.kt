/*
 * A carousel teaser that is also a PodcastTeaser, with display options and per-podcast lookup
 * maps.
 */
package collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

data class MixedEpisodeCarouselCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showImages: Boolean,
    override val carouselVariant: CarouselCollectionType,
    val podcastSponsors: Map<PodcastId, Sponsor>,
    val podcastShowSlugs: Map<PodcastId, String>
) : CollectionTeaser, CarouselTeaser, CollectionTeaserBase, CarouselConfigurable, PodcastTeaser {

    /**
     * Passes the other fields through unchanged, so only the default teaser is replaced.
     */
    override fun copyWith(defaultCollectionTeaser: DefaultCollectionTeaser) =
        MixedEpisodeCarouselCollectionTeaser(
            defaultCollectionTeaser,
            showImages,
            carouselVariant,
            podcastSponsors,
            podcastShowSlugs
        )
}
