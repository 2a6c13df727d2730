/*
 * Turns each InsiderSectionsResult from a flow into hub UI state. Show sections have their events
 * reordered and other sections pass through unchanged. The result's optional error is tracked in
 * analytics and turned into a retryable snackbar, and the view model's state is then replaced in
 * one update. The view model supplies analytics, strings, state updates, scope and remote config.
 * After the state is written, and only when the FAQ flag is on, the FAQ load is launched in the
 * view model's scope, so emit does not wait for it.
 */
package cymedex

import com.bumptech.glide.c_2
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.ads.errors.ErrorEvent
import errormapping.asCoreError
import errorsource.ErrorSource
import app.event.InsiderSection
import insidermodel.InsiderSectionsResult
import app.broadcast.PlaybackMode
import insidermodel.SectionType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.logging.Logger
import remoteconfig.RemoteConfigFlag
import snackbar.NetworkError
import snackbar.SnackbarAction
import snackbar.SnackbarState
import uierror.toUiError

/**
 * fromHub is used only as the argument to loadInsiderFaq.
 */
internal class InsiderFlowCollector(private val viewModel: CymeDexViewModel, private val fromHub: Boolean) :
    FlowCollector<InsiderSectionsResult> {
    override suspend fun emit(result: InsiderSectionsResult) {
        Logger.log("Insider shows flow success $result")
        val sectionsWithCorrectOrder: ArrayList<InsiderSection> = arrayListOf()
        result.sections.forEach { section: InsiderSection ->

            val orderedShows = if (section.type == SectionType.SHOW) {
                // Live and preroll events are removed from show sections entirely, so they never
                // appear there.
                val eventsWithoutLiveAndPreroll =
                    section.events.filterNot { it.playbackMode == PlaybackMode.LIVE || it.playbackMode == PlaybackMode.PREROLL }

                // A null sort key counts as the empty string, so any replay with a key beats one
                // without. On a tie, maxByOrNull keeps the first replay found.
                val leadReplay =
                    eventsWithoutLiveAndPreroll.filter { it.playbackMode == PlaybackMode.REPLAY }
                        .maxByOrNull { it.sortKey ?: "" }

                // Events are grouped by playback mode, and the groups follow PlaybackMode's
                // natural order. Replays are sorted by sort key descending and every other mode
                // ascending.
                val orderedWithoutFeatured =
                    eventsWithoutLiveAndPreroll.groupBy { it.playbackMode }
                        .toSortedMap(compareBy { it })
                        .flatMap { (playbackMode, events) ->
                            if (playbackMode == PlaybackMode.REPLAY) {
                                events.sortedByDescending { it.sortKey }
                            } else {
                                events.sortedBy { it.sortKey }
                            }
                        }
                // start the section with the replay that has the highest sort key, if there is one
                if (leadReplay != null) {
                    // Filtering by id drops every event sharing the lead's id, not just one copy.
                    // For example, replays keyed a, c, b with another mode keyed 1, 2 sorting
                    // before REPLAY give 1, 2, c, b, a, which becomes c, 1, 2, b, a.
                    listOf(leadReplay).plus(orderedWithoutFeatured.filter { it.id != leadReplay.id })
                } else {
                    orderedWithoutFeatured
                }
            } else {
                section.events
            }
            val newSection = section.copy(events = orderedShows)
            sectionsWithCorrectOrder.add(newSection)
        }
        // featuredEvent is used only for the log call below.
        val featuredEvent =
            sectionsWithCorrectOrder.firstOrNull { section -> section.type == SectionType.FEATURED }?.events?.firstOrNull()
        featuredEvent?.run {
            c_2.O("Insider hub", "featuredEvent=$title id=$id", logInfo)
        }

        // With no error this is null, and the update below writes that null, clearing any earlier
        // snackbar.
        val errorSnackBarState =
            result.error?.let { throwable ->
                val err = throwable.asCoreError()
                viewModel.analyticsRepository.track(
                    ErrorEvent(
                        error = err.wrapFeatureError(
                            source = ErrorSource.INSIDER_HUB,
                        ),
                    ),
                )
                val uiError = throwable.toUiError()
                Logger.log("Insider shows flow success with partial error $uiError")
                // Only NetworkError gets the offline message; every other UI error gets the
                // generic one.
                val errorMessage = when (uiError) {
                    NetworkError -> viewModel.stringProvider.getString(
                        id = R.string.snackbar_network_offline,
                    )

                    else -> viewModel.stringProvider.getString(id = R.string.snackbar_generic_error)
                }

                // Retry forces a calendar reload with loadCalendarFeature(true), and the trailing
                // lambda dismisses the snackbar through the view model.
                SnackbarState(
                    message = errorMessage,
                    retry = SnackbarAction(
                        label = viewModel.stringProvider.getString(id = R.string.str_retry),
                        a11yLabel = viewModel.stringProvider.getString(id = R.string.str_retry),
                        action = {
                            viewModel.loadCalendarFeature(true)
                        },
                    ),
                ) {
                    viewModel.dismissSnackBar()
                }
            }

        // Sections, snackbar and isRefreshing change in a single copy, so they never appear
        // half-updated, and all other state fields are kept.
        viewModel.updateState { previousState ->
            previousState.copy(
                sectionsState = SuccessState(sectionsWithCorrectOrder),
                snackBarState = errorSnackBarState,
                isRefreshing = false,
            )
        }

        // The sticky flag is read after the state update, so sections show before any FAQ load
        // starts.
        if (viewModel
                .useCases
                .remoteConfig
                .getStickyFlag(RemoteConfigFlag(RemoteConfigKey.INSIDER_HUB_FAQ_ENABLED))
        ) {
            viewModel.scope.launch {
                viewModel.loadInsiderFaq(fromHub)
            }
        }
    }
}
