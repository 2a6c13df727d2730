/*
 * Runs one of several suspending actions, chosen by the variant number, and casts the stored
 * target and argument to the types that variant needs. Variant 0 resets an idle timeout, 1 hands a
 * screen action to the view model, 2 stores a new player type on the analytics tracker and logs
 * it, and 3 sends the current UI state data as an event. Any other variant converts the argument
 * and writes it into a store.
 */
package app.glance.session

import action.ScreenAction
import analytics.DefaultPlayerAnalytics
import androidx.compose.runtime.State
import androidx.glance.session.SessionWorker
import player.PlayerScreenModel
import screen.ScreenViewModel
import store.ValueStore
import uistate.StateEvent
import uistate.StateViewModel
import app.mvi.UiState

internal class BackgroundAction(private val variant: Int, private val target: Any, private val argument: Any?) {
    suspend operator fun invoke(): Any? {
        return when (variant) {
            0 -> {
                (target as IdleTimeout).reset((argument as SessionWorker).i.c)
                Unit
            }
            1 -> ScreenViewModel.handleAction(target as ScreenViewModel, argument as ScreenAction)
            2 -> {
                val tracker = ((target as PlayerScreenModel).analytics as DefaultPlayerAnalytics).tracker
                val playerType = argument as String
                tracker.playerType = playerType
                tracker.logEvent("video_change_player", playerType)
                Unit
            }
            3 -> {
                (target as StateViewModel).onEvent(
                    StateEvent((argument as State<UiState>).value.data)
                )
                Unit
            }
            else -> {
                // Prepare runs first, and then the source state and the current value both get the
                // same converted value.
                val store = target as ValueStore
                ValueStore.prepare(store)
                val value = store.convert(argument)
                store.source.state.value = value
                store.current.value = value
                Unit
            }
        }
    }
}
