/*
 * Implements a one-argument function whose kind picks a fixed step: most kinds take a PlayerState
 * and return a copy with one or two fields reset, such as status, tab, expansion, dialog or sleep
 * timer. The other kinds take a semantics receiver, a string, a boolean or a content item and
 * return Unit. Reducer kinds fit any caller that maps one state to the next. The input type must
 * match the kind, since each branch casts without a check and throws on a mismatch or a null.
 */
package app.player.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex
import app.content.ContentItem
import app.playback4.PlaybackProgress
import playback.SleepTimerState

// One-argument player state updates and semantics callbacks; kind selects which one runs.
class PlayerStateReducer(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val receiver = value as SemanticsPropertyReceiver
                // A negative traversal index puts this node ahead of siblings that keep the
                // default index of 0 in accessibility traversal order.
                receiver.traversalIndex = -7.0f
                return Unit
            }
            1 -> {
                // Only casts: a non-String input throws, and otherwise nothing happens.
                value as String
                return Unit
            }
            // Replaces the bottom menu with a new ComposableWrappers instance.
            2 -> return (value as PlayerState).copy(showBottomMenu = ComposableWrappers())
            3 -> return (value as PlayerState).copy(selectedSleepTimerOption = null)
            4 -> return (value as PlayerState).copy(selectedSleepTimerOption = null)
            // Resets both the tab and the sleep timer together.
            5 -> return (value as PlayerState).copy(selectedTab = 0, sleepTimerState = SleepTimerState())
            6 -> {
                val state = value as PlayerState
                val duration = state.playerProgressState.duration
                // Example: progress 42000 of 180000 becomes 0 of 180000, because the duration is
                // carried over.
                return state.copy(playerProgressState = PlaybackProgress(0L, duration))
            }
            7 -> return (value as PlayerState).copy(isExpanded = false)
            8 -> return (value as PlayerState).copy(selectedTab = 1)
            9 -> return (value as PlayerState).copy(selectedTab = 0)
            10 -> return (value as PlayerState).copy(isExpanded = true)
            11 -> return (value as PlayerState).copy(playerStatus = PlayerStatusState.Idle)
            12 -> return (value as PlayerState).copy(playerStatus = PlayerStatusState.Idle)
            // Unlike kinds 11 and 12, this also marks playback as finished.
            13 -> return (value as PlayerState).copy(playerStatus = PlayerStatusState.Idle, isFinished = true)
            14 -> return (value as PlayerState).copy(playerStatus = PlayerStatusState.Playing)
            15 -> return (value as PlayerState).copy(playerStatus = PlayerStatusState.Loading)
            16 -> return (value as PlayerState).copy(playerStatus = PlayerStatusState.Error(null))
            17 -> return (value as PlayerState).copy(dialogState = null)
            18 -> return (value as PlayerState).copy(dialogState = null)
            19 -> return (value as PlayerState).copy(sleepTimerState = SleepTimerState())
            20 -> return (value as PlayerState).copy(sleepTimerState = SleepTimerState())
            21 -> return (value as PlayerState).copy(sleepTimerState = SleepTimerState())
            22 -> {
                // Only casts the input and has no other effect.
                value as Boolean
                return Unit
            }
            23 -> {
                value as SemanticsPropertyReceiver
                return Unit
            }
            24 -> {
                value as SemanticsPropertyReceiver
                return Unit
            }
            25 -> {
                value as ContentItem
                return Unit
            }
            26 -> {
                wn.b0_2.c(value as SemanticsPropertyReceiver)
                return Unit
            }
            27 -> {
                wn.b0_2.q(value as SemanticsPropertyReceiver, 0)
                return Unit
            }
            28 -> {
                value as String
                return Unit
            }
            else -> {
                wn.b0_2.c(value as SemanticsPropertyReceiver)
                return Unit
            }
        }
    }
}
