/*
 * Pairs a type name with its CollectionItemFragment; toString prints under the label Item2.
 */
package app.content2

data class CollectionItemRef(
  val __typename: String,
  val collectionItemFragment: CollectionItemFragment,
) {
  override fun toString(): String =
      "Item2(__typename=$__typename, collectionItemFragment=$collectionItemFragment)"
}
