/*
 * Pairs a typename with a collection item fragment; toString labels the value Item1, not the class
 * name.
 */
package app.content2

public data class CollectionItemHolder(
  val __typename: String,
  val collectionItemFragment: CollectionItemFragment
) {
  override fun toString(): String =
      "Item1(__typename=$__typename, collectionItemFragment=$collectionItemFragment)"
}
