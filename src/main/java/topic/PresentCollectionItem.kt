/*
 * Wraps one collection article item as a tag collection entry, printed as Present(...).
 */
package topic

import app.home.collection.CollectionArticleItem

internal data class PresentCollectionItem(val collectionItem: CollectionArticleItem) : TagCollectionItem() {
    override fun toString(): String = "Present(collectionItem=$collectionItem)"
}
