package toc

import itemtype.ArticleItemType

/** One entry of a table of contents: an article's id ("/content/..."), its kind and headline. */
data class TocItem(val id: String, val itemType: ArticleItemType, val title: String)
