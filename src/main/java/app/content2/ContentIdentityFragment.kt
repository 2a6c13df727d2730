/*
 * Fragment data with three nullable fields: article type, the forceAppWebView flag and lead media
 * type.
 */
package app.content2

import app.schema.ContentArticleType as ArticleType
import app.schema.LeadMediaType

data class ContentIdentityFragment(
  val articleType: ArticleType?,
  val forceAppWebView: Boolean?,
  val leadMediaType: LeadMediaType?
) : com.apollographql.apollo.api.Fragment.Data
