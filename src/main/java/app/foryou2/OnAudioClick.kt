/*
 * Event carrying the article for an audio click.
 */
package app.foryou2

import app.model.article.Article

data class OnAudioClick(val articleTeaser: Article):
    ForYouEvent()
