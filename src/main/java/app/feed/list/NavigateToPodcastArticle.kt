/*
 * EditIconContent holding an article ID, with fixed collection title and analytics type added to
 * its hash and text.
 */
package app.feed.list

data class NavigateToPodcastArticle(
  val articleId: String
) : EditIconContent() {
  private val collectionTitle = "continue_listening"
  private val collectionTypeAnalytics = "continue_listening"

  /**
   * Both constants are equal in every instance, so this hash still agrees with the generated
   * equals, which compares only articleId.
   */
  override fun hashCode(): Int =
    (articleId.hashCode() * 31 + collectionTitle.hashCode()) * 31 + collectionTypeAnalytics.hashCode()

  override fun toString(): String =
    "NavigateToPodcastArticle(articleId=$articleId, collectionTitle=$collectionTitle, " +
      "collectionTypeAnalytics=$collectionTypeAnalytics)"
}
