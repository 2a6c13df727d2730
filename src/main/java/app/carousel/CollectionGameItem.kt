/*
 * Wraps a game as a carousel item with optional overrides, typed GAME by default.
 */
package app.carousel

import app.entitlement.ui.ItemType
import com.priraro.liskov.core.model.Overrides
import com.priraro.liskov.core.model.home.Game

data class CollectionGameItem(
    val game: Game,
    val overrides: Overrides? = null,
    val position: Int = 0,
    override val type: ItemType = ItemType.GAME,
) : TypedCarousel
