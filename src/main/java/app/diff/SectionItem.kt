/*
 * Wraps a ConsumerE section for diffing and is what SectionItemViewHolder binds. Items match when
 * both heading halves match, and contents match when their sectionIds match.
 */
package app.diff

import app.config.options.ConsumerE

data class SectionItem(val section: ConsumerE) : DiffItem(1) {
    val sectionId = section.sectionId
    val children = section.children
    /**
     * title and subtitle are the first and second parts of the section heading.
     */
    val title = section.heading.first
    val subtitle = section.heading.second

    override fun isItemSame(otherItem: DiffItem): Boolean {
        if (otherItem::class != SectionItem::class) return false
        otherItem as SectionItem
        return (
                title == otherItem.title
                        && subtitle == otherItem.subtitle
                )
    }

    override fun isContentSame(otherItem: DiffItem): Boolean {
        if (this === otherItem) return true
        if (otherItem::class != SectionItem::class) return false
        otherItem as SectionItem
        // describe() returns sectionId, so this is a direct id comparison.
        return (sectionId == otherItem.describe()

                )
    }

    override fun describe(): String {
        return sectionId

    }
}
