/*
 * A carousel teaser for followed topics that also counts as a PodcastTeaser.
 */
package collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

data class TopicsYouFollowCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showImages: Boolean,
    override val carouselVariant: CarouselCollectionType
) : CollectionTeaser, CarouselTeaser, CarouselConfigurable, PodcastTeaser, CollectionTeaserBase {

    /**
     * Carries showImages and carouselVariant over unchanged, so only the default teaser changes.
     */
    override fun copyWith(defaultCollectionTeaser: DefaultCollectionTeaser) =
        TopicsYouFollowCollectionTeaser(defaultCollectionTeaser, showImages, carouselVariant)
}
