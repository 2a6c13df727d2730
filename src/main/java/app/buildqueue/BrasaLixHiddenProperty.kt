/*
 * Holds the PlayerState isBrasaLixHidden property reference as one shared constant.
 */
package app.buildqueue

import app.player.ui.PlayerUiState as PlayerState

object BrasaLixHiddenProperty {
    val brasaLixHiddenProperty = PlayerState::isBrasaLixHidden
}
