/*
 * Bookmarks action wrapping a clicked article teaser, passed to handleAction.
 */
package app.bookmark

import app.content.feed.ArticleTeaser

internal data class ArticleTeaserClicked(val teaser: ArticleTeaser) : BookmarksAction()
