/*
 * Fragment data for a linked article: a required id, plus an optional teaser headline, teaser
 * image and article, printed as LinkedArticleFragment.
 */
package app.content2

data class LinkedArticle(
  val id: String,
  val teaserHeadline: String?,
  val teaserImage: TeaserImage5?,
  val article: Article2?
) : com.apollographql.apollo.api.Fragment.Data {
  override fun toString(): String =
    "LinkedArticleFragment(id=$id, teaserHeadline=$teaserHeadline, teaserImage=$teaserImage, article=$article)"
}
