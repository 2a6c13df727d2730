/*
 * Holds a video carousel's CTA, playlist id, source and fallback story link.
 */
package app.content2

data class OnVideoCarouselCollection(
  val cta: CtaItem6,
  val playlistId: String,
  val source: String,
  val fallbackStoryLink: FallbackStoryLink2
)
