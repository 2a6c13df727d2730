/*
 * Wraps the Article teaser to play, so equality relies on Article's equals.
 */
package app.home

import app.model.article.Article

data class PlayAudio(val teaser: Article) : HomeEffect()
