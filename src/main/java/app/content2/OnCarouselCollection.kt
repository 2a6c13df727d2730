package app.content2

import ui.compose.card.CarouselVariant
import app.schema.ImageLayout

/**
 * imageLayout is the only optional field, and items holds untyped entries.
 */
data class OnCarouselCollection(
  val cta: CtaItem5,
  val items: ArrayList<Any?>,
  val imageLayout: ImageLayout?,
  val variant: CarouselVariant
)
