/*
 * A single function object whose `invoke` behaviour is chosen by `kind`, with `f1`, `f2` and the
 * boolean captured at construction and cast to whatever each branch needs. Kinds 0, 1, 3, 11 and
 * the fallback return a new state or model built from the input. The other kinds dispatch actions,
 * write to a builder or call callbacks, and return `Unit` (kind 9 returns its last call's result).
 * Kind 2 creates and dispatches a kind 3 instance, so both branches must agree on field order.
 */
package app.continuelistening

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.carousel.ConsentCheck
import app.compose.ClickTarget
import app.compose.ClickTargetAction
import app.content.ContentLambda2
import app.content.ContentToggleReducer
import app.content.ContentToggleState
import app.content.ContentToggleViewModel
import app.content.ContentViewModel
import app.details.EpisodeDetails
import app.episode.EpisodeUiState
import app.error.DisplayError
import app.feed.header.HeaderContent
import app.feed.list.ListActions
import app.feed.list.ListComposables
import app.feed.list.ListEntry
import app.feed.list.ListEntryContent
import app.lifecycle.EntryLifecycleObserver
import app.links.LinkRequest
import app.navigation.BackStackEntry
import app.page.ErrorPage
import androidx.compose.foundation.pager.PagerState
import app.player.controls.ControlsReducer
import app.player.state.PlayerStateReducer
import app.player.ui.PlayerViewModel
import app.player2.VideoPlayerUiState
import app.player2.VideoPlayerController
import app.selection.EpisodeSelection
import app.sponsorship.SponsorshipResponse
import app.storage.PreferenceStore
import kotlinx.coroutines.CoroutineScope

/** Shared implementation of several state reducers and callbacks; [kind] selects which one runs. */
class StateReducer(
    val f1: Any?,
    val f2: Any?,
    val index: Boolean,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Lets callers pass the boolean second: it is stored in `index`, and the third argument
     * becomes `f2`.
     */
    constructor(
        f1: Any?, f2: Boolean, index: Any?, kind: Int
    ) : this(f1, index, f2, kind)
    /**
     * Same as the primary constructor, but with the boolean passed first.
     */
    constructor(
        index: Boolean, f1: Any?, f2: Any?, kind: Int
    ) : this(f1, f2, index, kind)

    /**
     * Each branch casts `value` and the captured fields unchecked, so a `kind` paired with wrongly
     * typed arguments throws `ClassCastException`.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val section = f1 as ji1.b_2
                val isLoading = index
                val error = f2 as DisplayError
                val state = value as FeedUiState
                // A non-empty section is wrapped in `AudioClickLambda`. An empty one becomes
                // `NoConnectionState` when the flag is true, otherwise `GenericError` with the
                // formatted code, e.g. empty section plus false flag gives
                // `GenericError(error.formatCode())`.
                val sectionsState = if (!section.isEmpty()) { AudioClickLambda(section) } else { if (isLoading) NoConnectionState else GenericError(error.formatCode()) }
                // Refreshing is always cleared, whichever sections state was chosen.
                state.copy(sectionsState = sectionsState, isRefreshing = false)
            }
            1 -> {
                val section = f1 as ContentViewModel
                val isLoading = index
                val error = f2 as String
                // With no selected item the id falls back to 0L, and a missing title becomes an
                // empty string.
                val id = section.selectedItem?.id ?: 0L
                val name = section.source.name
                val title = section.edition?.metadata?.title ?: ""
                // The `f2` string goes into the request alongside the constant 126.
                val link = section.dependencies.linkBuilder.build(LinkRequest(126, error, null, null))
                val hasAccess = section.hasAccess()
                ContentLambda2(id, name, title, isLoading, link, hasAccess)
            }
            2 -> {
                val section = f1 as ContentToggleViewModel
                val isLoading = f2 as String
                val error = index
                val state = value as ContentToggleState
                // Two actions are queued in this order: `ContentToggleReducer` with mode 2 first,
                // then the kind 3 toggle update, which applies to the state current at its turn.
                section.dispatchAction(ContentToggleReducer(state, isLoading, 2))
                section.dispatchAction(StateReducer(state, isLoading, error, 3))
                Unit
            }
            3 -> {
                val section = f1 as ContentToggleState
                val isLoading = f2 as String
                val error = index
                val state = value as ContentToggleState
                // Built from the current state's toggles, not the captured one's
                val toggles = state.toggles.toMutableMap()
                // The `f2` string is the key and the boolean its value, so a repeated key
                // overwrites the earlier entry.
                toggles[isLoading] = error
                state.copy(toggles = toggles)
            }
            4 -> {
                val section = f1 as PlayerViewModel
                val isLoading = f2 as String
                val error = index
                val state = value as VideoPlayerUiState
                val actionUiModel = state.tooltipVisible
                val flag = state.disableTimerToHideControls
                // The sync job starts only when the tooltip is visible, the boolean is false and
                // the hide timer is not disabled.
                if (actionUiModel && !error && !flag) { section.launchSyncJob() }
                // A disabled hide timer makes this branch dispatch `PlayerStateReducer(23)` and
                // store the tooltip-seen preference as true.
                if (flag) {
                    section.dispatchAction(PlayerStateReducer(23))
                    (section.videoPlayerUseCases.settings.store as PreferenceStore).preferences.putBoolean("key_has_seen_audio_info_tooltip", true)
                }
                // Dispatched on every call, carrying the boolean, regardless of the branches
                // above.
                section.dispatchAction(ControlsReducer(error, 19))
                if (error) {
                    val controller = section.playerController as VideoPlayerController
                    val state = controller.analytics
                    // The info click is reported only once
                    if (!state.subtitleTrackChecked) {
                        state.sendAnalyticsEvent("video_info_click", isLoading)
                        // Setting the flag after sending keeps later calls on the same analytics
                        // object from sending again.
                        state.subtitleTrackChecked = true
                    }
                }
                Unit
            }
            5 -> {
                val section = f1 as PagerState
                val isLoading = f2 as CoroutineScope
                val error = index
                val state = value as wn.e0_2
                // The boolean picks the key pair: true fills `y` and `A` with `ConsentCheck` modes
                // 1 and 2, false fills `z` and `B` with modes 3 and 4.
                if (error) {
                    val index = ConsentCheck(section, isLoading, 1)
                    state.set(wn.o_2.y, wn.a_2(null, index))
                    val nextAction = ConsentCheck(section, isLoading, 2)
                    state.set(wn.o_2.A, wn.a_2(null, nextAction))
                } else {
                    val index = ConsentCheck(section, isLoading, 3)
                    state.set(wn.o_2.z, wn.a_2(null, index))
                    val nextAction = ConsentCheck(section, isLoading, 4)
                    state.set(wn.o_2.B, wn.a_2(null, nextAction))
                }
                Unit
            }
            6 -> {
                val section = f1 as String
                val isLoading = f2 as ClickTarget
                val error = index
                val state = value as wn.e0_2
                // When the boolean is true, `wn.b0_2.m(state, 0)` runs before the click action is
                // set.
                if (error) { wn.b0_2.m(state, 0) }
                val clickAction = ClickTargetAction(isLoading, 0)
                state.set(wn.o_2.v, wn.a_2(null, clickAction))
                wn.b0_2.n(state, section)
                Unit
            }
            7 -> {
                val section = f1 as ErrorPage
                val isLoading = index
                val error = f2 as () -> Unit
                val state = value as Throwable
                section.handleError(isLoading, error, state)
                Unit
            }
            8 -> {
                val section = f1 as List<*>
                val isLoading = f2 as ListActions
                val error = index
                val state = value as hl.m0_2
                // The top item is always added. The header and entries follow only for a non-empty
                // list, so an empty list yields just the top item.
                hl.m0_2.a(state, null, ListComposables.topItem, 3)
                if (!section.isEmpty()) {
                    hl.m0_2.a(state, null, composableLambdaInstance(-245096657, true, HeaderContent(isLoading, error)), 3)
                    // Each entry receives its position in the list along with the shared boolean
                    // and actions.
                    section.forEachIndexed { index, item ->
                        hl.m0_2.a(state, null, composableLambdaInstance(-1920946578, true, ListEntryContent(item as ListEntry, index, error, isLoading)), 3)
                    }
                }
                Unit
            }
            9 -> {
                val section = f1 as BackStackEntry
                val isLoading = index
                val error = f2 as List<*>
                // The observer is registered on the entry owner's lifecycle before being passed on
                // with the entry.
                val observer = EntryLifecycleObserver(isLoading, error, section)
                (section.owner.lifecycle as androidx.lifecycle.e0_2).a(observer)
                // This call's result is the value kind 9 returns.
                androidx.compose.foundation.layout.y4_2(17, section, observer)
            }
            10 -> {
                val section = f1 as ((Dp) -> Unit)?
                val isLoading = index
                val error = f2 as Density
                val state = value as LayoutCoordinates
                // The callback runs only when the boolean is true and a callback exists. The
                // measured width in pixels is converted to `Dp` with the captured density.
                if (isLoading && section != null) {
                    val index = with(error) { state.size.width.toDp() }
                    section.invoke(index)
                }
                Unit
            }
            11 -> {
                val section = f1 as SponsorshipResponse
                val isLoading = index
                val error = f2 as EpisodeDetails?
                val state = value as EpisodeUiState
                // True replaces only the sponsorship. False also clears the selection and sets the
                // details to `f2`.
                if (isLoading) {
                    state.copy(sponsorship = section.sponsorship)
                } else {
                    state.copy(selection = null, sponsorship = section.sponsorship, details = error)
                }
            }
            else -> {
                // Reached by any `kind` other than 0 to 11.
                val section = f1 as EpisodeSelection?
                val isLoading = index
                val error = f2 as EpisodeDetails?
                val state = value as EpisodeUiState
                // The boolean keeps the current selection. Otherwise the selection is replaced by
                // `f1`, and the details are always set to `f2`.
                state.copy(selection = if (isLoading) state.selection else section, details = error)
            }
        }
    }
}
