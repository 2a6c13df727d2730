/*
 * Holds a collection teaser and its index as a HomeStateItem.
 */
package app.feed.list

import app.collection.teaser.CollectionTeaser

data class CtaClicked(
  val collection: CollectionTeaser,
  val index: Int,
) : HomeStateItem()
