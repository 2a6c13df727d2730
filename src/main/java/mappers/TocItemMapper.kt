package mappers

import app.article2.ArticleDetail
import itemtype.ArticleItemType
import toc.TocItem

/** The table-of-contents entry of an article, of [itemType]. */
fun ArticleDetail.toTocItem(itemType: ArticleItemType): TocItem = TocItem(coreData.id, itemType, getTitle())
