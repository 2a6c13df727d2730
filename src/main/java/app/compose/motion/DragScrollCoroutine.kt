/*
 * Runs as a suspending block in one of two modes, chosen by the constructor used. In drag mode it
 * hands a pointer input scope to Compose's drag detector. Drag start goes to a ScrollEffectLambda,
 * and drag end and cancel go to ScrollDisposeAction; these share the drag flag and the stored
 * DragInteraction.Start. In load mode it syncs the request's summary if there is one, loads the
 * details through the service and cache, saves them to the repository, stores the details' tag and
 * returns the details.
 */
package app.compose.motion

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import converters.DetailsConverter
import kotlinx.coroutines.CoroutineScope
import loading.PodcastDetailsLoader
import mappers.PodcastMapper
import podcast.PodcastLoadRequest
import podcast.PodcastTag
import podcastapi.PodcastCache
import podcastapi.PodcastService
import podcastsync.PodcastDetailsRepository
import podcastsync.PodcastSyncTask
import podcastsync.PodcastSyncer
import storage.PodcastTagDao
import tasks.TaskRunner

/**
 * Suspending block selected by [kind]: kind 0 detects drag gestures on a pointer
 * input scope, kind 1 loads podcast details. The podcast load reuses the same
 * fields for its own captured values.
 */
class DragScrollCoroutine private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val onDrag: Any?,
    private val onDragStarted: Any?,
    private val dragStartedState: Any?,
    private val interactionState: Any?,
    private val scope: Any?,
    private val onDragStopped: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Drag-mode constructor. Arguments are passed to the primary constructor by meaning, so scope
     * lands in the field scope and the interaction state in interactionState even though the
     * parameter order differs.
     */
    constructor(
        enabled: Boolean,
        onDrag: (PointerInputChange, Offset) -> Unit,
        onDragStarted: (Offset) -> Unit,
        dragStartedState: MutableState<Boolean>,
        scope: CoroutineScope,
        interactionState: MutableState<DragInteraction.Start?>,
        onDragStopped: () -> Unit,
    ) : this(0, enabled, onDrag, onDragStarted, dragStartedState, interactionState, scope, onDragStopped)

    /**
     * Load-mode constructor. request is stored in onDrag, service in onDragStarted, cache in
     * dragStartedState, repository in interactionState, syncer in scope and tagDao in
     * onDragStopped, and invoke casts them back from those fields.
     */
    constructor(
        request: PodcastLoadRequest,
        service: PodcastService,
        cache: PodcastCache,
        repository: PodcastDetailsRepository,
        enabled: Boolean,
        syncer: PodcastSyncer,
        tagDao: PodcastTagDao,
    ) : this(1, enabled, request, service, cache, repository, syncer, tagDao)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val stopped = onDragStopped as () -> Unit
                val interaction = interactionState as MutableState<DragInteraction.Start?>
                val coroutineScope = scope as CoroutineScope
                val started = dragStartedState as MutableState<Boolean>
                val pointerScope = p1 as PointerInputScope
                // When disabled, no detector runs and the block returns at once. The pointerInput
                // that DraggableComposable builds is keyed on enabled, so the block starts again
                // when enabled changes.
                if (enabled) {
                    // The detector takes its arguments in the order start, end, cancel, drag. The
                    // end and cancel handlers differ only in the kind passed to
                    // ScrollDisposeAction.
                    pointerScope.detectDragGestures(
                        ScrollEffectLambda(onDragStarted as (Offset) -> Unit, started, coroutineScope, interaction)
                            as (Offset) -> Unit,
                        ScrollDisposeAction(stopped, interaction, coroutineScope, started, 0),
                        ScrollDisposeAction(stopped, interaction, coroutineScope, started, 1),
                        onDrag as (PointerInputChange, Offset) -> Unit,
                    )
                }
                return Unit
            }

            else -> {
                val request = onDrag as PodcastLoadRequest
                val summary = request.summary
                if (summary != null) {
                    val syncer = scope as PodcastSyncer
                    // When enabled, the summary's podcast is passed straight to syncer.sync.
                    // Otherwise a PodcastSyncTask is handed to TaskRunner on the syncer's scope.
                    if (enabled) {
                        syncer.sync(PodcastMapper.toPodcast(summary))
                    } else {
                        val podcast = PodcastMapper.toPodcast(summary)
                        TaskRunner.run(syncer.scope, false, true, PodcastSyncTask(syncer, podcast, 0))
                    }
                }
                val podcastDetails = PodcastDetailsLoader.load(
                    request.details,
                    onDragStarted as PodcastService,
                    dragStartedState as PodcastCache
                )
                PodcastDetailsRepository.save(
                    interactionState as PodcastDetailsRepository,
                    DetailsConverter.toModel(podcastDetails)
                )
                val tag = podcastDetails.tag
                if (tag != null) {
                    (onDragStopped as PodcastTagDao).insertAll(listOf(PodcastTag(podcastDetails.id, tag)))
                }
                return podcastDetails
            }
        }
    }
}
