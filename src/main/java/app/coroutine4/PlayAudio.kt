/*
 * Navigation event that asks for audio playback of the teaser article.
 */
package app.coroutine4

import app.model.article.Article

data class PlayAudio(val teaser: Article) : NavigationEvent()
