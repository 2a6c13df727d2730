/*
 * Plain data holder for a collection type, an article and overrides, each nullable, typed as
 * FragmentData.
 */
package app.adapters

import app.content2.CollectionType
import app.context.FragmentData

data class CollectionContentFragment(
  val type: CollectionType?,
  val article: Article?,
  val overrides: Overrides2?) : FragmentData
