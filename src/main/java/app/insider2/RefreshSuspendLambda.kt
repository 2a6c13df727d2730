/*
 * Feeds refresh events and the bugReporting flow into HubEventCollector, and runs a delayed
 * calendar refresh unless a video is pending.
 */
package app.insider2

import app.sync2.ChevronDownIconStaticContent
import kotlinx.coroutines.delay

suspend fun CymeDexViewModel.collectRefreshFlow() {
    ni1.e0_2(
        ChevronDownIconStaticContent(2, 2, null),
        useCases.refreshEvents.observe(Unit),
    ).collect(HubEventCollector(this, 0))
}

suspend fun CymeDexViewModel.collectAppStateFlow() {
    useCases.bugReporting
        .s()
        .collect(HubEventCollector(this, 1))
}

suspend fun CymeDexViewModel.runPendingVideoRefresh(stateUpdateId: Int) {
    // A pending video skips both the state update and the refresh.
    if (hasPendingVideo()) {
        return
    }

    updateState(CymeDexStateUpdate(stateUpdateId))

    delay(250)
    refreshCalendarState(afterCalendarInteraction = true)
}
