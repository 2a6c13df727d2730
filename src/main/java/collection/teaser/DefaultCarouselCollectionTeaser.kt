/*
 * Forwards CollectionTeaser members to the wrapped default teaser and adds image visibility plus
 * an overridden carousel variant, like the tag carousel but without PodcastTeaser.
 */
package collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

data class DefaultCarouselCollectionTeaser(
  override val defaultCollectionTeaser: DefaultCollectionTeaser,
  val showImages: Boolean,
  override val carouselVariant: CarouselCollectionType
) : CollectionTeaser by defaultCollectionTeaser,
  CarouselTeaser,
  CarouselConfigurable, CollectionTeaserBase {

  /**
   * Replaces only the wrapped teaser and keeps showImages and carouselVariant as they are.
   */
  override fun withDefaultCollectionTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) =
    DefaultCarouselCollectionTeaser(defaultCollectionTeaser, showImages, carouselVariant)
}
