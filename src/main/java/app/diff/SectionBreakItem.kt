/*
 * Wraps a CastIconButtons section for diffing and is what ChipViewHolder binds. Items match by
 * heading title, and contents match by sectionId.
 */
package app.diff

import app.config.options.CastIconButtons

data class SectionBreakItem(val section: CastIconButtons) : DiffItem(2) {
    val sectionId = section.sectionId
    val articles = section.articles
    /**
     * Only the first half of the heading pair is kept as the title.
     */
    val title = section.heading.first

    override fun isItemSame(otherItem: DiffItem): Boolean {
        if (otherItem::class != SectionBreakItem::class) return false
        otherItem as SectionBreakItem
        return (title == otherItem.title)
    }

    override fun isContentSame(otherItem: DiffItem): Boolean {
        if (this === otherItem) return true
        if (otherItem::class != SectionBreakItem::class) return false
        otherItem as SectionBreakItem
        return (sectionId == otherItem.describe())
    }

    override fun describe(): String {
        return sectionId
    }
}
