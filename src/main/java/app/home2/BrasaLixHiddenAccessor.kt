/*
 * Holds a typed property reference that reads isBrasaLixHidden from a PlayerState as a
 * Boolean.
 */
package app.home2

import app.player.ui.PlayerUiState as PlayerState
import kotlin.reflect.KProperty1

/**
 * Property reference to [PlayerState.isBrasaLixHidden].
 */
internal object BrasaLixHiddenAccessor {
    val brasaLixHidden: KProperty1<PlayerState, Boolean> = PlayerState::isBrasaLixHidden
}
