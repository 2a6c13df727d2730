/*
 * Result item wrapping one collection article item within a topic's collections.
 */
package app.topic

import app.carousel.CollectionArticleItem

public data class Present(
  val collectionItem: CollectionArticleItem,
) : ItemResult()
