/*
 * Object standing for PlayerUiState::playerStatus, delegating all KProperty1 members to that
 * reference.
 */
package app.feed

import app.player.ui.PlayerBaseState as PlayerStatus
import app.player.ui.PlayerUiState as PlayerState
import kotlin.reflect.KProperty1

object PlayerStatusProperty : KProperty1<PlayerState, PlayerStatus> by PlayerState::playerStatus
