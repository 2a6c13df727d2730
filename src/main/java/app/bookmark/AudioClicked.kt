/*
 * Bookmarks action wrapping a teaser for an audio click, passed to handleAction.
 */
package app.bookmark

import app.content.feed.ArticleTeaser

internal data class AudioClicked(val teaser: ArticleTeaser) : BookmarksAction()
