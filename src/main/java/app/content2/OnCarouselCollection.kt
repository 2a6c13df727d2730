/*
 * Carousel data: a required cta and item list, an optional image layout and a required variant.
 */
package app.content2

import app.schema.CarouselVariant
import app.schema.ImageLayout

data class OnCarouselCollection(
  val cta: CtaItem5,
  val items: List<CollectionItem5>,
  val imageLayout: ImageLayout?,
  val variant: CarouselVariant
)
