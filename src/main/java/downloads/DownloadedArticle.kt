/*
 * A downloaded article and the articles it was downloaded with, as the player lists them.
 */
package downloads

import items.ArticleItem

data class DownloadedArticle(val id: String, val content: List<ArticleItem>)
