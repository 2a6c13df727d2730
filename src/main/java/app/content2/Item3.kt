/*
 * Pairs a typename with a collection item fragment; toString prints the value under the name Item.
 */
package app.content2

public data class Item3(
  public val __typename: String,
  public val collectionItemFragment: CollectionItemFragment
) {
  override fun toString(): String =
      "Item(__typename=$__typename, collectionItemFragment=$collectionItemFragment)"
}
