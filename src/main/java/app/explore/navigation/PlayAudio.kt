/*
 * Navigation event that adds an article's audio to the player.
 */
package app.explore.navigation

import app.model.article.Article

public data class PlayAudio(public val articleTeaser: Article) : BookInfoComponents()
