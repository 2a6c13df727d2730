/*
 * Asks ExploreNavigator to play this article teaser as a one-item audio list.
 */
package explore

import app.content.feed.ArticleTeaser

data class PlayAudio(val articleTeaser: ArticleTeaser) : ViewStateBase()
