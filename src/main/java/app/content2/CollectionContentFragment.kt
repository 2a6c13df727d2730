package app.content2

import app.billing3.Observable
import app.schema.CollectionType

/**
 * Every field is nullable, so each may be null independently.
 */
data class CollectionContentFragment(
  val type: CollectionType?,
  val article: Article3?,
  val overrides: Overrides4?
) : Observable
