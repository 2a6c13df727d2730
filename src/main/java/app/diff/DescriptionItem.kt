/*
 * Diffable item with an optional title and description. Same-item checks compare both texts, and
 * same-content checks use data-class equality over those same two fields.
 */
package app.diff

import java.util.UUID

data class DescriptionItem(val title: String?, val description: String?): DiffItem(0){

    // A fresh id for every instance
    val id = UUID.randomUUID().toString()
    val extras = listOf<Any>()

    override fun isItemSame(otherItem: DiffItem): Boolean {
        if (otherItem::class != DescriptionItem::class) return false
        otherItem as DescriptionItem
        return (title == otherItem.title
                && description == otherItem.description)
    }


    /**
     * Data-class equals covers only constructor fields, so the random id never changes this
     * result.
     */
    override fun isContentSame(otherItem: DiffItem) = when {
        this === otherItem    ->  true
        otherItem::class != DescriptionItem::class -> false
        else                  -> this == otherItem
    }

    override fun describe() = id
}
