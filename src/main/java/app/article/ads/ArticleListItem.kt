/*
 * Written from its callers: the rows of the ads demo menu's article ads demo (the list that
 * LoadArticleAdsAction builds and demo/articleads/view/ArticleAdDemoScreenKt.kt draws): the
 * article's header, its paragraphs, banner ads and the interscroller ad.
 */
package app.article.ads

sealed class ArticleListItem

/** The demo article's header row; it carries nothing, the screen draws a fixed header. */
object HeaderItem : ArticleListItem()
