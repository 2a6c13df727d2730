package collection

import toc.TocItem

/** An article's related articles, in groups, and how many there are. */
data class RelatedArticlesResult(val count: Int, val groups: List<RelatedArticlesGroup>)

/** One group of related articles under its title. */
data class RelatedArticlesGroup(val title: String, val items: List<TocItem>)
