/*
 * Holds a reusable property reference that reads playerTrackState from a PlayerState, typed as
 * Any?.
 */
package app.home2

import app.player.ui.PlayerUiState as PlayerState
import kotlin.reflect.KProperty1

/**
 * Property reference to [PlayerState.playerTrackState].
 */
internal object PlayerTrackStateAccessor {
    val playerTrackState: KProperty1<PlayerState, Any?> = PlayerState::playerTrackState
}
