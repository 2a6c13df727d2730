/*
 * Holds an object's __typename with its CollectionItemFragment. toString labels the value Item5.
 */
package app.content2

data class CollectionItem5(
  val __typename: String,
  val collectionItemFragment: CollectionItemFragment,
) {
  override fun toString(): String =
    "Item5(__typename=${__typename}, collectionItemFragment=${collectionItemFragment})"
}
