/*
 * The work that the event detail view model launches: runOnInit starts a block in the view
 * model's scope; AddIconContent is the work at start (kind 0: load the event) and on resume
 * (kind 3: load it again, as a refresh); ArcAnimationUtil is the load job that restartPlaybackJob
 * runs: the event by the screen's id or slug from the events API, shown as EventSuccess, or
 * ErrorState with the failure. A forced refresh keeps the shown event and raises isRefreshing.
 * The share and gift buttons show for an event with a share link (the gift where the story
 * gifting flag is on).
 */
package insider.event

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import cymedex.toEventUiModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun <S : MavericksState> MavericksViewModel<S>.runOnInit(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(block = block)

@Suppress("FunctionName")
fun AddIconContent(viewModel: EventDetailViewModel, kind: Int): suspend CoroutineScope.() -> Unit = {
    when (kind) {
        0 -> viewModel.restartPlaybackJob(false)
        3 -> {
            viewModel.resumePending = false
            viewModel.restartPlaybackJob(true)
        }
    }
}

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ArcAnimationUtil(
    viewModel: EventDetailViewModel,
    forceRefresh: Boolean,
    completion: Any?,
): suspend CoroutineScope.() -> Unit = {
    if (forceRefresh) viewModel.updateState { copy(isRefreshing = true) }
    val state = withState(viewModel) { it }
    try {
        val served = viewModel.eventDetailUseCases.loadServedEvent(state.eventId, state.eventSlug)
        val event = served.toEventUiModel({ id, args -> viewModel.stringResourceProvider.formatArgs(id, *args.requireNoNulls()) })
        viewModel.updateState {
            copy(
                eventState = EventSuccess(event),
                isRefreshing = false,
                isShareEnabled = !event.shareUrl.isNullOrEmpty(),
                qna = served.qna?.toQnaEvent(),
                // A gift shares the event's link, where story gifting is on (the remote flag).
                isGiftEnabled = !event.shareUrl.isNullOrEmpty() &&
                    viewModel.remoteConfigService.isEnabled(RemoteConfigKey.ENG_NATIVE_ARTICLE_GIFTING_ENABLED),
            )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        viewModel.updateState { copy(eventState = ErrorState(e), isRefreshing = false) }
    }
}
