/*
 * Holds one content entry: its typename, an optional article and a required collection content
 * fragment, compared and hashed by all three fields.
 */
package app.content2

public class ContentItem(
  public val typename: String,
  public val article: PodcastWrapper?,
  public val collectionContentFragment: CollectionContentFragment,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ContentItem) return false
    if (this.typename != other.typename) return false

    if (this.article != other.article) return false

    if (this.collectionContentFragment != other.collectionContentFragment) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = typename.hashCode()
    // A null article adds 0, and each field is folded in with the 31 multiplier, so the order of
    // fields affects the hash.
    result = 31 * result + (article?.hashCode() ?: 0)
    result = 31 * result + collectionContentFragment.hashCode()
    return result
  }

  public override fun toString(): String =
      "Content(__typename=${typename}, article=${article}, collectionContentFragment=${collectionContentFragment})"
}
