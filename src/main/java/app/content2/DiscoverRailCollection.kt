/*
 * Holds a call to action and its list of collection item references.
 */
package app.content2

data class DiscoverRailCollection(
  val cta: Cta2,
  val items: List<CollectionItemRef>,
) {
  override fun toString(): String = "OnDiscoverRailCollection(cta=$cta, items=$items)"
}
