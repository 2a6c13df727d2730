/*
 * Runs a scroll coroutine against a list scroll state, selected by a kind code from 0 to 5. invoke
 * builds a fresh instance through create and starts invokeSuspend on it, so the label begins at 0
 * for each run. Kind 0 performs a scroll pass with a block built here, and every other kind
 * scrolls to item 0 at offset 0. Each variant makes one suspending call and finishes with Unit
 * once it resumes.
 */
package app.feed.ui

import androidx.compose.foundation.n2_2
import app.core.AppCompatDelegateBase
import coroutine.ContinuationHandle
import coroutine.SuspendBlock
import coroutine.SuspendMarker
import scrolling.ScrollLambda

/** Coroutine body acting on [scrollState]; [kind] selects the variant. */
class SuspendStateUpdateLambda(
    val kind: Int,
    val scrollState: ListScrollState,
    completion: ContinuationHandle?
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * State-machine position: 0 before the suspending call, 1 after it, and always 0 in a fresh
     * instance from create.
     */
    var label: Int = 0

    /**
     * The p1 value is not used. Any kind outside 0 to 4 is rebuilt as kind 5, which behaves the
     * same as kinds 1 to 4.
     */
    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        when (kind) {
            0 -> return SuspendStateUpdateLambda(0, scrollState, completion)
            1 -> return SuspendStateUpdateLambda(1, scrollState, completion)
            2 -> return SuspendStateUpdateLambda(2, scrollState, completion)
            3 -> return SuspendStateUpdateLambda(3, scrollState, completion)
            4 -> return SuspendStateUpdateLambda(4, scrollState, completion)
            else -> return SuspendStateUpdateLambda(5, scrollState, completion)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        // A second argument that is not a continuation throws ClassCastException before any
        // scrolling starts.
        val completion = p2 as ContinuationHandle
        when (kind) {
            0 -> return (create(p1, completion) as SuspendStateUpdateLambda).invokeSuspend(Unit)
            1 -> return (create(p1, completion) as SuspendStateUpdateLambda).invokeSuspend(Unit)
            2 -> return (create(p1, completion) as SuspendStateUpdateLambda).invokeSuspend(Unit)
            3 -> return (create(p1, completion) as SuspendStateUpdateLambda).invokeSuspend(Unit)
            4 -> return (create(p1, completion) as SuspendStateUpdateLambda).invokeSuspend(Unit)
            else -> return (create(p1, completion) as SuspendStateUpdateLambda).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val scrollState = this.scrollState
        when (kind) {
            // Kind 0 is the only variant that goes through scroll rather than scrollToItem.
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val currentLabel = this.label
                // A resume with label 1 only checks the result and finishes. A label other than 0
                // or 1 means the coroutine was resumed without being started.
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwIfFailed(result)
                } else {
                    AppCompatDelegateBase.throwIfFailed(result)
                    // A new block with fixed arguments is created on every run and handed to
                    // scroll with n2_2.Default.
                    val scrollBlock = ScrollLambda(2, 5, null)
                    // Advanced before scroll so that, if scroll suspends, the resume skips
                    // straight to completion instead of scrolling again.
                    this.label = 1
                    if (scrollState.scroll(n2_2.Default, scrollBlock, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Kinds 1 through 5 share one body that moves to the first item with no extra offset.
            1 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwIfFailed(result)
                } else {
                    AppCompatDelegateBase.throwIfFailed(result)
                    // The label is advanced first for the same reason as in kind 0.
                    this.label = 1
                    if (scrollState.scrollToItem(0, 0, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Same as kind 1; the duplicate branches differ only in their kind value, which create
            // carries into the copy.
            2 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwIfFailed(result)
                } else {
                    AppCompatDelegateBase.throwIfFailed(result)
                    this.label = 1
                    if (scrollState.scrollToItem(0, 0, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Identical to kind 1, resetting the list to index 0 at offset 0.
            3 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwIfFailed(result)
                } else {
                    AppCompatDelegateBase.throwIfFailed(result)
                    this.label = 1
                    if (scrollState.scrollToItem(0, 0, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Identical to kind 1 as well.
            4 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwIfFailed(result)
                } else {
                    AppCompatDelegateBase.throwIfFailed(result)
                    this.label = 1
                    if (scrollState.scrollToItem(0, 0, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                // Handles kind 5 and, through create, every kind value outside 0 to 4.
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwIfFailed(result)
                } else {
                    AppCompatDelegateBase.throwIfFailed(result)
                    this.label = 1
                    if (scrollState.scrollToItem(0, 0, this) === suspended) {
                        return suspended
                    }
                }
                // Reached both when scrollToItem finishes without suspending and on the resume
                // after it did.
                return Unit
            }
        }
    }
}
