/*
 * Data holder pairing a typename with an ArticleRepository2 value; equality comes from both
 * fields, and toString is overridden with a fixed label.
 */
package app.adapters

public data class CollectionItem2(
  public val __typename: String,
  public val collectionItemFragment: ArticleRepository2,
) {
  override fun toString(): String =
      "Item8(__typename=${__typename}, collectionItemFragment=${collectionItemFragment})"
}
