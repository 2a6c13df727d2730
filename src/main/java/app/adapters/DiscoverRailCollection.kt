/*
 * Holds a required cta and a mutable list of items, each of which may be null.
 */
package app.adapters

internal data class DiscoverRailCollection(
  val cta: DiscoverRailCta,
  val items: ArrayList<DrsCollectionItem?>,
) {
  // Reported under the GraphQL selection name.
  override fun toString(): String =
    "OnDiscoverRailCollection(cta=$cta, items=$items)"
}
