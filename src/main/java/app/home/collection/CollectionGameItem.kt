/*
 * Holds one game entry of a content feed, with optional overrides, a position that defaults to 0
 * and a GAME click source.
 */
package app.home.collection

import app.home.model.ArticleClickSource
import com.priraro.liskov.core.model.Overrides
import com.priraro.liskov.core.model.home.Game

data class CollectionGameItem(
    val game: Game,
    val overrides: Overrides? = null,
    val position: Int = 0,
    override val type: ArticleClickSource = ArticleClickSource.GAME
): ContentFeedState
