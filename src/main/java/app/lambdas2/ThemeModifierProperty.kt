/*
 * Returns themeModifier of a PlayerState; other receivers throw ClassCastException.
 */
package app.lambdas2

import app.player.ui2.PlayerState

object ThemeModifierProperty {
    fun get(receiver: Any?): Any? {
        return (receiver as PlayerState).themeModifier
    }
}
