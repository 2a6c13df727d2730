package app.feed

import app.player.ui.PlayerState
import com.priraro.liskov.feature.player.PlayerStatus
import kotlin.reflect.KProperty1

/**
 * Singleton property reference that forwards every KProperty1 member to PlayerState::playerStatus.
 */
object PlayerStatusProperty : KProperty1<PlayerState, PlayerStatus> by PlayerState::playerStatus
