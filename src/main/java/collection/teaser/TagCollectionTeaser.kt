/*
 * Forwards CollectionTeaser members to the wrapped default teaser and adds image visibility and a
 * carousel variant, while also implementing the carousel and podcast interfaces.
 */
package collection.teaser

import com.priraro.liskov.core.model.home.CarouselCollectionType

data class TagCollectionTeaser(
  override val defaultCollectionTeaser: DefaultCollectionTeaser,
  val showImages: Boolean,
  override val carouselVariant: CarouselCollectionType
) :
  CollectionTeaser by defaultCollectionTeaser,
  CarouselTeaser,
  CarouselConfigurable,
  PodcastTeaser,
  CollectionTeaserBase {

  /**
   * Builds a new instance with the new wrapped teaser and carries showImages and carouselVariant
   * over unchanged.
   */
  override fun withDefaultCollectionTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) =
    TagCollectionTeaser(defaultCollectionTeaser, showImages, carouselVariant)
}
