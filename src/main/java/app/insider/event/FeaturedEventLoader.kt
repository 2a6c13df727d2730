/*
 * Reads the event id, slug, anchor and scroll targets from the view model's UI state and rejects a
 * request that has no usable id or slug. It then builds an event flow from the repository,
 * combines it with the observed user, and collects the processed result into an AnimationHost.
 * Missing scroll targets are passed on as -1.
 */
package app.insider.event

import app.eventfetch.EventFetchBlock
import app.eventmerge.CombineTransform
import app.sync.FlowCombiner
import app.flowops.FlowOperator
import app.pipeline2.ResumableTask
import kotlinx.coroutines.flow.flow

internal class FeaturedEventLoader(
    private val viewModel: QnaViewModel,
    private val isPreview: Boolean
) {
    suspend fun load() {
        // Each field comes from its own awaitUiState() call rather than one snapshot, so the
        // values come from successive reads.
        val eventId = viewModel.awaitUiState().eventId
        val eventSlug = viewModel.awaitUiState().eventSlug
        val anchor = viewModel.awaitUiState().anchor
        val scrollToListIndex = viewModel.awaitUiState().scrollToListIndex ?: -1
        val scrollToOffset = viewModel.awaitUiState().scrollToOffset ?: -1
        val getEvent = viewModel.useCases.getEvent
        // An event is looked up by id or by slug; whichever is given must not be blank
        if (eventId.isNullOrBlank() && eventSlug.isNullOrBlank()) {
            throw IllegalArgumentException("Either event id or slug must be provided")
        }
        // A blank id is rejected even when a valid slug is present, because the first check only
        // fails when both are blank.
        if (eventId != null && eventId.isBlank()) {
            throw IllegalArgumentException("Event id cannot be empty")
        }
        if (eventSlug != null && eventSlug.isBlank()) {
            throw IllegalArgumentException("Event slug cannot be empty")
        }
        val eventFlow = flow(EventFetchBlock(getEvent.repository, eventId, eventSlug, isPreview, null, 8))
        val combined = si1.u.q(
            FlowCombiner(8, eventFlow, getEvent.observeUser(Unit), CombineTransform(getEvent, null, 10))
        )
        // collect suspends load() until the resulting flow completes, so the caller stays
        // suspended while updates reach AnimationHost.
        si1.d0_2(
            FlowOperator(28, FlowOperator(27, combined, viewModel), viewModel),
            ResumableTask(viewModel, null, 16)
        ).collect(
            AnimationHost(viewModel, isPreview, anchor, scrollToListIndex, scrollToOffset)
        )
    }
}
