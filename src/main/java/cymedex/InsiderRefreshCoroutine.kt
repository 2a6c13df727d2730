/*
 * Runs one of several refresh paths chosen by useCase. Values 0 and 1 collect a flow into the view
 * model's emit. Any other value returns early if shouldSkipRefresh is true; otherwise it marks the
 * state as refreshing, waits 250 ms, then forces a calendar reload.
 */
package cymedex

import kotlinx.coroutines.delay
import app.calendar2.StubSuspendLambda

internal suspend fun CymeDexViewModel.refreshCoroutine(useCase: Int) {
    when (useCase) {
        0 -> si1.d0_2(StubSuspendLambda(2, 5, null), useCases.eventsUseCase.emitEventsAsNational(Unit)).collect(::emit)
        1 -> useCases.remoteConfigService.fetchConfig().collect(::emit)
        2 -> {
            if (shouldSkipRefresh()) {
                return
            }
            // The refreshing flag is written before the wait, so it is already set for the whole
            // 250 ms and the reload.
            updateState {
                it.copy(isRefreshing = true)
            }
            delay(250)
            loadCalendarFeature(true)
        }
        else -> {
            if (shouldSkipRefresh()) {
                return
            }
            updateState {
                it.copy(isRefreshing = true)
            }
            delay(250)
            loadCalendarFeature(true)
        }
    }
}
