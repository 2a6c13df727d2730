package app.feed

import app.player.ui.PlayerState
import kotlin.reflect.KProperty1

/**
 * Singleton property reference that forwards every KProperty1 member to
 * PlayerState::isBrasaLixHidden.
 */
object BrasaLixHiddenProperty : KProperty1<PlayerState, Boolean> by PlayerState::isBrasaLixHidden
