/*
 * Runs one of four player callbacks over a PlayerUiState, picked by kind, with refresh acting as a
 * flag whose role depends on the branch. Kind 0 returns a new state whose custom queue items have
 * trackIsCompleted set to refresh. The other kinds return Unit after acting on owner: state
 * updates, screen and page-view tracking, sleep-timer handling and coroutine launches. Any kind
 * other than 0, 1 or 2 takes the last branch.
 */
package app.player.ui

import app.analytics.event.PageViewEvent
import app.navigation.state.TabsScreenTracker
import analytics4.AnalyticsTracker
import app.coroutines.CoroutineLauncher

// Groups several player state callbacks; kind selects which one runs.
class PlayerActionHandler(
    val owner: PlayerViewModel,
    val refresh: Boolean,
    val kind: Int
) : Function1<PlayerUiState, Any> {
    override fun invoke(param: PlayerUiState): Any {
        // The result type is Any because kind 0 yields a PlayerUiState and every other kind yields
        // Unit, so callers must cast according to kind.
        return when (kind) {
            0 -> {
                val currentState = param
                // map builds a new list rather than changing the existing queue in place.
                val newCustomQueue = currentState.playerQueues.customQueue.map {
                    it.copy(trackIsCompleted = refresh)
                }
                val newQueues = currentState.playerQueues.copy(customQueue = newCustomQueue)
                currentState.copy(playerQueues = newQueues)
            }
            1 -> {
                val state = param
                // A controllerState of 2 skips all work for this branch.
                if (state.controllerState == 2) {
                    Unit
                } else {
                    owner.updateState(PlayerStateTransition(0, owner, state))
                    // The large_player screen view and page view are recorded only while
                    // isGlobalLaunchEnabled is false.
                    if (!owner.isGlobalLaunchEnabled) {
                        (owner.screenManager as TabsScreenTracker).trackScreen("large_player", "player")
                        (owner.analyticsRepository as AnalyticsTracker).trackEvent(event = PageViewEvent(), presspassAdTrackingParameters = null)
                    }
                    if (refresh) {
                        owner.notifyPlayerChange()
                    }
                    Unit
                }
            }
            2 -> {
                val playerState = param
                if (playerState.controllerState == 0) {
                    Unit
                } else {
                    // The sleep timer is cancelled, and PlaybackSuspendLambda is launched, only
                    // when a timer is enabled.
                    if (owner.isSleepTimerEnabled()) {
                        owner.cancelSleepTimer()
                        CoroutineLauncher.launch(owner.viewModelScope, null, null, PlaybackSuspendLambda(owner, null, 1), 3)
                    }
                    owner.updateState(PlayerStateReducer(5))
                    // refresh is passed on to the auto-show job, which starts on the immediate
                    // dispatcher.
                    CoroutineLauncher.launch(owner.viewModelScope, owner.immediateDispatcher, null, PlayerAutoShowJob(owner, refresh, null), 2)
                    Unit
                }
            }
            else -> {
                val screenManager = owner.screenManager
                val currentState = param
                if (currentState.controllerState == 1) {
                    Unit
                } else {
                    owner.updateState(PlayerStateReducer(8))
                    if (refresh) {
                        val current = screenManager as TabsScreenTracker
                        val currentPage = current.currentPage
                        // When the large player is the current page, tracking returns to the
                        // stored previous page and domain, so the screen recorded in branch 1 is
                        // replaced.
                        if (currentPage == "large_player") {
                            val prevPage = current.previousPage
                            val prevDomain = current.previousDomain
                            val prevPageVal = prevPage
                            val prevDomainVal = prevDomain
                            (screenManager as TabsScreenTracker).trackScreen(prevPageVal, prevDomainVal)
                            (owner.analyticsRepository as AnalyticsTracker).trackEvent(event = PageViewEvent(), presspassAdTrackingParameters = null)
                        }
                    }
                    Unit
                }
            }
        }
    }
}
