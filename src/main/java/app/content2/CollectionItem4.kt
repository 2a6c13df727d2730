/*
 * Holds an object's __typename with its CollectionItemFragment. toString labels the value Item4.
 */
package app.content2

data class CollectionItem4(
  val __typename: String,
  val collectionItemFragment: CollectionItemFragment,
) {
  override fun toString(): String =
    "Item4(__typename=${__typename}, collectionItemFragment=${collectionItemFragment})"
}
