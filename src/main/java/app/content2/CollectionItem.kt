/*
 * Pairs a type name with an item fragment; toString labels it Item3.
 */
package app.content2

data class CollectionItem(
  val __typename: String,
  val collectionItemFragment: CollectionItemFragment,
) {
  override fun toString(): String =
    "Item3(__typename=${__typename}, collectionItemFragment=${collectionItemFragment})"
}
