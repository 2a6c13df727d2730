/*
 * Follows one playback controller's published states for the switcher: while it is the active
 * observer, each state goes to the switcher's listener.
 */
package app.analytics.player

import app.playback4.BasePlaybackController
import app.playback4.PlayerState
import kotlinx.coroutines.Job

class PlayerAnalyticObserver(
    val switcher: PlayerAnalyticEventSwitcher,
    val controller: BasePlaybackController,
) {
    var job: Job? = null

    var lastState: PlayerState? = null
        private set

    suspend fun observe() {
        controller.stateFlow.collect { state ->
            if (switcher.activeObserver == this) {
                lastState = state
            }
        }
    }
}
