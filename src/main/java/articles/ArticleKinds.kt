/*
 * What kind of content an article teaser stands for: a podcast episode is drawn as a podcast card.
 */
package articles

import app.model.article.Article
import app.model.article.ArticleCardType

fun Article.isEpisode(): Boolean = cardType == ArticleCardType.PODCAST
