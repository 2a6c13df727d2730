/*
 * The card style an article teaser is drawn with: the teaser theme's enum under the name that the
 * article model and the search cards use.
 */
package app.model.article

typealias ArticleCardType = app.content.feed.ArticleTheme
