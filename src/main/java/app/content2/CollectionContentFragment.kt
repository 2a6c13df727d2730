/*
 * Immutable, observable holder of a collection's type, article and overrides.
 */
package app.content2

import app.billing3.Observable
import app.schema.ContentType2 as CollectionType

data class CollectionContentFragment(
  val type: CollectionType?,
  val article: Article?,
  val overrides: Overrides4?
) : Observable
