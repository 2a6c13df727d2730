/*
 * Data holder pairing a __typename string with a CollectionItemFragment value.
 */
package app.content2

data class Item8(
  val __typename: String,
  val collectionItemFragment: CollectionItemFragment,
)
