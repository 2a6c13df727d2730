/*
 * Runs the drag-event loop for a draggable element. The outer case reads events from the owner's
 * channel until one is a start, reports it, and hands a nested instance to onDrag.drag, which runs
 * the inner case to forward deltas. Both cases share one Ref holding the latest event. After drag
 * returns, the outer loop reads the final event from that Ref and reports a stop or a cancel.
 */
package app.sync2

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Suspending body selected by [caseId]: case 0 forwards drag deltas until the drag ends,
 * case 1 listens for drag events for as long as the given scope is active.
 */
class DraggableSuspendLambda : suspend (Any?) -> Unit {
    var dragEvent: Ref.ObjectRef<DragEvent?>? = null

    val onDrag: SuspendLambdaOwner
    val caseId: Int

    constructor(
        dragEvent: Ref.ObjectRef<DragEvent?>,
        onDrag: SuspendLambdaOwner,
    ) {
        caseId = 0
        this.dragEvent = dragEvent
        this.onDrag = onDrag
    }

    constructor(
        onDrag: SuspendLambdaOwner,
    ) {
        caseId = 1
        this.onDrag = onDrag
    }

    override suspend fun invoke(p1: Any?) {
        when (caseId) {
            0 -> invokeSuspendFirst(p1 as (DragDelta) -> Unit)
            else -> invokeSuspendSecond(p1 as CoroutineScope)
        }
    }

    private suspend fun invokeSuspendFirst(processDelta: (DragDelta) -> Unit) {
        val startResult = dragEvent!!
        while (true) {
            // The event already in the Ref is examined before anything is received; a start event
            // is not a delta, so it is passed over.
            val awaited = startResult.element
            if (awaited is DragStopped || awaited is DragCancelled) {
                return
            }
            (awaited as? DragDelta)?.let { processDelta(it) }
            // Each received event overwrites the shared Ref, which the outer loop reads after drag
            // returns.
            startResult.element = onDrag.channel?.receive()
        }
    }

    private suspend fun invokeSuspendSecond(coroutineScope: CoroutineScope) {
        while (coroutineScope.isActive) {
            val startResult = Ref.ObjectRef<DragEvent?>()
            startResult.element = onDrag.channel?.receive()
            val start = startResult.element
            // Anything other than a start, null included, is dropped while waiting.
            if (start !is DragStarted) {
                continue
            }
            onDrag.onDragStarted(start)
            try {
                onDrag.drag(DraggableSuspendLambda(startResult, onDrag))
                val last = startResult.element
                if (last is DragStopped) {
                    onDrag.onDragStopped(last)
                } else if (last is DragCancelled) {
                    onDrag.onDragCancelled()
                }
            } catch (_: CancellationException) {
                // Cancellation of the drag is reported as a cancelled drag, and the loop then
                // checks isActive again.
                onDrag.onDragCancelled()
            }
        }
    }
}
