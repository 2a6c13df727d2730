/*
 * Holds a reusable reference to PlayerState's compact-player-hidden flag, for reading it from any
 * PlayerState.
 */
package app.podcasts.ui

import app.player.ui.PlayerUiState as PlayerState
import kotlin.reflect.KProperty1

/**
 * Property reference to [PlayerState.isBrasaLixHidden].
 */
object BrasaLixHiddenProperty {
    val brasaLixHiddenRef: KProperty1<PlayerState, Boolean> = PlayerState::isBrasaLixHidden
}
