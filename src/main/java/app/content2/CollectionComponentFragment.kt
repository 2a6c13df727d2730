/*
 * Data holder for a collection component, with optional headline and standard-collection part.
 */
package app.content2

import app.billing3.Observable
import app.schema.ArticleTypeEnum

data class CollectionComponentFragment(
  val __typename: String,
  val id: String,
  val headline: String?,
  val type: ArticleTypeEnum,
  val onStandardCollection: OnStandardCollection2?,
) : Observable
