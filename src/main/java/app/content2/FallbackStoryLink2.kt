/*
 * Holds a story link's source id, which toString prints as FallbackStoryLink.
 */
package app.content2

data class FallbackStoryLink2(
  val sourceId: String
) {
  override fun toString(): String = "FallbackStoryLink(sourceId=$sourceId)"
}
