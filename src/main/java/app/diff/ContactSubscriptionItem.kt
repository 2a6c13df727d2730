/*
 * Wraps an ItemsSource for list diffing and copies its fields when built. Two items count as the
 * same item when kind, label, title and options all match, and as the same content when their ids
 * match.
 */
package app.diff

import app.config.options.ItemsSource

data class ContactSubscriptionItem(val item: ItemsSource) : DiffItem(4) {
    val itemId = item.itemId
    val tags = item.tags
    val title = item.title
    val options = item.options
    /**
     * kind and label are the first and second halves of the source's label pair.
     */
    val kind = item.label.first
    val label = item.label.second


    override fun isItemSame(otherItem: DiffItem): Boolean {
        if (otherItem::class != ContactSubscriptionItem::class) return false
        otherItem as ContactSubscriptionItem
        return (
                kind == otherItem.kind
                        && label == otherItem.label
                        && title == otherItem.title
                        && options == otherItem.options
                )
    }


    override fun isContentSame(otherItem: DiffItem): Boolean {
        if (this === otherItem) return true
        if (otherItem::class != ContactSubscriptionItem::class) return false
        otherItem as ContactSubscriptionItem
        // describe() returns itemId, so this compares the two ids.
        return(
                itemId == otherItem.describe()
                )
    }

    override fun describe(): String {
        return itemId
    }

}
