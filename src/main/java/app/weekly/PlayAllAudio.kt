/*
 * ViewerEvent for the play-all audio action, carrying the ArticleTeaser it was started from.
 */
package app.weekly

import app.content.feed.ArticleTeaser

data class PlayAllAudio(val teaser: ArticleTeaser) : ViewerEvent()
