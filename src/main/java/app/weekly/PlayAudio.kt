/*
 * ViewerEvent carrying the ArticleTeaser whose audio is to be played.
 */
package app.weekly

import app.content.feed.ArticleTeaser

data class PlayAudio(val teaser: ArticleTeaser) : ViewerEvent()
