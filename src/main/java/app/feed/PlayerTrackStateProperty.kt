/*
 * Object standing for PlayerState::playerTrackState, delegating all KProperty1 members to that
 * reference.
 */
package app.feed

import app.player.ui.PlayerState
import com.priraro.liskov.feature.player.PlayerTrackState
import kotlin.reflect.KProperty1

object PlayerTrackStateProperty : KProperty1<PlayerState, PlayerTrackState> by PlayerState::playerTrackState
