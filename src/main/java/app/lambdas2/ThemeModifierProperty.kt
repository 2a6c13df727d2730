/*
 * Returns themeModifier of a PlayerState; other receivers throw ClassCastException.
 */
package app.lambdas2

import app.player.ui.PlayerUiState as PlayerState

object ThemeModifierProperty {
    fun get(receiver: Any?): Any? {
        return (receiver as PlayerState).themeModifier
    }
}
