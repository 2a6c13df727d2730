/*
 * Turns each CymeDexResult into hub state: show sections are filtered and reordered, and a partial
 * error becomes a retry snackbar. emit writes sections and snackbar in one updateState call. When
 * remote config allows, it then launches a coroutine whose FAQ result arrives in a later update.
 * The snackbar's retry and dismiss callbacks go back through handleEvent as CymeDexEvent.RETRY and
 * DISMISS_ERROR.
 */
package app.insider2

import app.airship2.AppUtils
import app.ads.error.ErrorEvent
import app.error.ContentType as ErrorSource
import app.event.EventLiveStatus
import app.event.EventType
import app.event.CymeDexResult
import app.event.InsiderSection
import app.featured.runOnIoDispatcher
import app.logging4.SubscriberRegistry
import app.snackbar.OfflineError
import app.snackbar.SnackBarAction
import app.snackbar.SnackBarState
import app.sort.SortComparator
import app.continuation3.DefaultFlagParam
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import core.util.toErrorState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Maps insider shows results into the hub state and loads the FAQ when it is enabled. */
class InsiderShowsCollector(
    private val viewModel: CymeDexViewModel,
    private val faqEnabled: Boolean,
) : FlowCollector<CymeDexResult> {
    /**
     * Runs once per emitted result, and snackbarState is overwritten each time, so a result
     * without an error clears any snackbar left by an earlier one.
     */
    override suspend fun emit(value: CymeDexResult) {
        SubscriberRegistry.log("Insider shows flow success $value")
        val processedSections = processShowSections(value.sections)
        val error = value.error

        val snackBarState = if (error != null) {
            val throwable = AppUtils.toNetworkException(error)
            viewModel.analytics.trackError(ErrorEvent(throwable.withSource(ErrorSource.INSIDER_HUB)))
            val errorState = error.toErrorState()
            SubscriberRegistry.log("Insider shows flow success with partial error $errorState")
            // Only the offline error state gets the offline message; every other error shows the
            // generic one.
            val message = if (errorState == OfflineError) {
                viewModel.stringProvider.getStringResource(R.string.snackbar_network_offline)
            } else {
                viewModel.stringProvider.getStringResource(R.string.snackbar_generic_error)
            }
            val buttonText = viewModel.stringProvider.getStringResource(R.string.str_retry)
            val testTag = viewModel.stringProvider.getStringResource(R.string.str_retry)
            val action = SnackBarAction(
                buttonText = buttonText,
                testTag = testTag,
                onClick = { viewModel.handleEvent(ActionCallback(CymeDexEvent.RETRY)) },
            )

            SnackBarState(
                message = message,
                actionLabel = null,
                withDismissAction = true,
                action = action,
                onDismiss = {
                    viewModel.handleEvent(ActionCallback(CymeDexEvent.DISMISS_ERROR))
                },
            )
        } else {
            null
        }

        // Sections are replaced even when an error is present, so partial results still render
        // under the snackbar.
        viewModel.updateState {
            copy(sections = processedSections, snackbarState = snackBarState)
        }

        // FAQ loading depends on this remote config key; faqEnabled only decides whether
        // non-persisted items are included.
        if (viewModel.useCases.remoteConfig.isEnabled(DefaultFlagParam(RemoteConfigKey.INSIDER_HUB_FAQ_ENABLED, false))) {
            // Launched so emit does not wait for the FAQ; a failed load leaves the previous faq in
            // state, since only onSuccess is handled.
            viewModel.scope.launch {
                viewModel.useCases.faqRepository.runOnIoDispatcher(
                    type = "hub",
                    includeNonPersistedItems = faqEnabled,
                ).onSuccess { faq ->
                    viewModel.updateState { copy(faq = faq) }
                }
            }
        }
    }

    /**
     * Non-SHOW sections keep their events as they are; SHOW sections lose LIVE and PREROLL events
     * and are reordered.
     */
    private fun processShowSections(sections: List<InsiderSection>): List<InsiderSection> {
        return sections.map { section ->
            if (section.type != EventType.SHOW) {
                section.copy(events = section.events)
            } else {
                val events = section.events.filterNot {
                    it.liveStatus == EventLiveStatus.LIVE || it.liveStatus == EventLiveStatus.PREROLL
                }

                /** Always put latest replay at the top. */
                val latestReplay = events
                    .filter { it.liveStatus == EventLiveStatus.REPLAY }
                    .maxByOrNull { it.startDate ?: "" }

                // Status groups are ordered with SortComparator(0), and each group is sorted,
                // replays with one comparator and the rest with another. The newest replay is then
                // moved to the front.
                val orderedEvents = events.groupBy { it.liveStatus }
                    .toSortedMap(SortComparator(0))
                    .flatMap { (status, events) ->
                        val comparator = if (status == EventLiveStatus.REPLAY) {
                            SortComparator(2)
                        } else {
                            SortComparator(1)
                        }
                        val sortedEvents = events.sortedWith(comparator)
                        sortedEvents
                    }.let { remainingEvents ->
                        if (latestReplay != null) {
                            // With replays whose startDate is "a" and "b", "b" moves to the top
                            // and is removed from its group, so it appears once; a null startDate
                            // compares as an empty string.
                            listOf(latestReplay) + remainingEvents.filterNot { it.id == latestReplay.id }
                        } else {
                            remainingEvents
                        }
                    }

                section.copy(events = orderedEvents)
            }
        }
    }
}
