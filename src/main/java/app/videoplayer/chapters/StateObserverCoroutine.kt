/*
 * Runs a suspend block that turns values read from a LazyListState into a snapshot flow and
 * collects them into two mutable states for as long as the collection runs. create builds a fresh
 * instance for each start, invoke runs that instance from label 0, and invokeSuspend drives a
 * two-step state machine kept in currentAlbumBody. Kinds 0 and 1 differ only in the supplier
 * variant (0 or 3) and the collector variant (0 or 1) they build. The captured list state and both
 * mutable states are passed by reference to every new instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.videoplayer.chapters

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects a snapshot flow of [getPreIndex] into the two states; [kind] selects the variant.
 */
internal class StateObserverCoroutine(
    @JvmField val getPreIndex: LazyListState,
    @JvmField val getPreOffset: MutableState<*>,
    @JvmField val targetMediaItemId: MutableState<*>,
    continuation: Continuation<Any?>?,
    @JvmField val kind: Int,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    // Coroutine state: 0 before collecting, 1 after resuming from collection.
    @JvmField
    var currentAlbumBody: Int = 0

    /**
     * Both branches copy the same three captured values into a new instance of this kind. The
     * value argument is unused, and the completion becomes the new instance's continuation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> {
                val targetMediaItemId = this.targetMediaItemId
                StateObserverCoroutine(getPreIndex, getPreOffset, targetMediaItemId, completion as Continuation<Any?>, 0)
            }
            else -> {
                val targetMediaItemId = this.targetMediaItemId
                StateObserverCoroutine(getPreIndex, getPreOffset, targetMediaItemId, completion as Continuation<Any?>, 1)
            }
        }
    }

    /**
     * Each invoke starts a new instance rather than this one, so the same lambda can be launched
     * more than once without sharing label state.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        return when (kind) {
            0 -> (this.create(scope, continuation) as StateObserverCoroutine).invokeSuspend(Result.success(Unit))
            else -> (this.create(scope, continuation) as StateObserverCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Flow.collect is suspending, so it is called with this coroutine as its continuation.
        val collect = Flow<Any?>::collect as Function3<Any?, Any?, Any?, Any?>
        when (kind) {
            0 -> {
                val coroutineSuspended = COROUTINE_SUSPENDED
                when (this.currentAlbumBody) {
                    0 -> {
                        // Rethrows any failure handed in on the first entry before any work
                        // starts.
                        result.getOrThrow()
                        val snapshotFlow = snapshotFlow(ChapterSupplier(this.getPreIndex, 0))
                        val collector = VisibilityCollector(this.getPreOffset, this.targetMediaItemId, 0)
                        // The label advances before collecting, so a resume after suspension takes
                        // branch 1 instead of starting a second collection.
                        this.currentAlbumBody = 1
                        // If collect suspends, COROUTINE_SUSPENDED goes back to the caller and the
                        // later resume re-enters with label 1. If collect finishes without
                        // suspending, execution falls through to return Unit.
                        if (collect(snapshotFlow, collector, this) == coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    // Resumed after collection ended: rethrows the collection's failure, otherwise
                    // completes with Unit.
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                val coroutineSuspended = COROUTINE_SUSPENDED
                when (this.currentAlbumBody) {
                    0 -> {
                        result.getOrThrow()
                        // Same steps as kind 0, using supplier variant 3 and collector variant 1.
                        val snapshotFlow = snapshotFlow(ChapterSupplier(this.getPreIndex, 3))
                        val collector = VisibilityCollector(this.getPreOffset, this.targetMediaItemId, 1)
                        this.currentAlbumBody = 1
                        if (collect(snapshotFlow, collector, this) == coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
