/*
 * Holds an article's typename and its teaser fragment, and compares by value. equals checks both
 * properties, and hashCode combines them as 31 times the typename hash plus the fragment hash, so
 * equal articles hash alike.
 */
package app.adapters

class Article(
  val __typename: String,
  val articleTeaserFragment: ArticleTeaserFragment
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Article) return false
    if (__typename != other.__typename) return false
    if (articleTeaserFragment != other.articleTeaserFragment) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + articleTeaserFragment.hashCode()
    return result
  }

  override fun toString(): String = "Article(__typename=$__typename, articleTeaserFragment=$articleTeaserFragment)"
}
