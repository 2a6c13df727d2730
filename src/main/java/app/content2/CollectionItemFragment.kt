package app.content2

import app.billing3.Observable
import app.schema.CollectionItemTypeEnum as CollectionItemType

/**
 * __typename and type are required; each of the four on… fields may be null.
 */
data class CollectionItemFragment(
  val __typename: String,
  val type: CollectionItemType,
  /**
   * An article in a collection
   */
  val onCollectionArticleItem: CollectionArticleItem?,
  val onCollectionRelatedArticleItem: CollectionRelatedArticleItem?,
  /**
   * An external link in a collection
   */
  val onCollectionExternalLinkItem: OnCollectionExternalLinkItem?,
  val onCollectionGameItem: CollectionGameItem?,
) : Observable
