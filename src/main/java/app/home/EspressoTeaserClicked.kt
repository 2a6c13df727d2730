/*
 * Wraps the tapped Article, so equality relies on Article's own equals.
 */
package app.home

import app.model.article.Article

data class EspressoTeaserClicked(val teaser: Article) : BookmarkToggleLambda()
