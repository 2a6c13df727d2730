/*
 * Holds a cta, playlist id, source and fallback story link, all non-null; toString prints it as
 * OnFeaturedVideoCollection.
 */
package app.content2

data class FeaturedVideoCollection(
  val cta: Cta7,
  val playlistId: String,
  val source: String,
  val fallbackStoryLink: FallbackStoryLink1,
) {
  override fun toString(): String =
      "OnFeaturedVideoCollection(cta=${cta}, playlistId=${playlistId}, source=${source}, fallbackStoryLink=${fallbackStoryLink})"
}
