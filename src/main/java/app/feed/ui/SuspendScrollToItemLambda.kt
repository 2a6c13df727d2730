/*
 * Runs one of two scroll coroutines against a list scroll state, chosen by which constructor built
 * the instance. invoke makes a fresh copy through create and runs invokeSuspend on it, so each
 * launch starts with its own label. Kind 0 finishes in one step by updating the position. Kind 1
 * looks for the target among the visible items and then snaps, scrolls or animates by an offset
 * that shows it, making at most one suspending call.
 */
package app.feed.ui

import animation.AnimationSpecs
import app.core.AppCompatDelegateBase
import coroutine.ContinuationHandle
import coroutine.SuspendBlock
import coroutine.SuspendMarker
import scrolling.ScrollActions

/**
 * Coroutine body acting on [scrollState]. Kind 0 updates the position directly,
 * kind 1 brings the item at [target] into view.
 */
class SuspendScrollToItemLambda : SuspendBlock, Function2<Any?, Any?, Any?> {

    /**
     * 0 for the position-update constructor, 1 for the bring-into-view constructor; create
     * preserves it in the copy.
     */
    val kind: Int
    val target: Int
    val scrollState: ListScrollState

    // Resume label for kind 1; for kind 0 it carries the first position argument.
    var label: Int = 0

    constructor(target: Int, scrollState: ListScrollState, completion: ContinuationHandle?) : super(2, completion) {
        kind = 1
        this.target = target
        this.scrollState = scrollState
    }

    constructor(scrollState: ListScrollState, label: Int, target: Int, completion: ContinuationHandle?) : super(2, completion) {
        kind = 0
        this.scrollState = scrollState
        this.label = label
        this.target = target
    }

    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        when (kind) {
            0 -> {
                val label = this.label
                val target = this.target
                return SuspendScrollToItemLambda(scrollState, label, target, completion)
            }
            else -> return SuspendScrollToItemLambda(this.target, scrollState, completion)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Both kinds take the same path, and p1 is handed to create, which ignores it.
            0 -> return (create(p1, p2 as ContinuationHandle) as SuspendScrollToItemLambda).invokeSuspend(Unit)
            else -> return (create(p1, p2 as ContinuationHandle) as SuspendScrollToItemLambda).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val scrollState = this.scrollState
        val target = this.target
        when (kind) {
            0 -> {
                AppCompatDelegateBase.throwIfFailed(result)
                scrollState.updatePosition(this.label, target, true)
                return Unit
            }
            else -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val currentLabel = this.label
                // Label 0 is the first entry and label 1 is the resume after the one suspending
                // call; any other value throws.
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    AppCompatDelegateBase.throwIfFailed(result)
                } else {
                    AppCompatDelegateBase.throwIfFailed(result)
                    // A negative target does nothing and completes with Unit.
                    if (target >= 0) {
                        // Set before the suspending call so that a resume lands in the label-1
                        // branch instead of redoing the scroll.
                        this.label = 1
                        val layoutInfo = scrollState.layoutInfo()
                        val itemInfo = layoutInfo.visibleItems.firstOrNull { it.index == target }
                        var delta = 0
                        var outcome: Any?
                        if (itemInfo == null && layoutInfo.visibleItems.isEmpty()) {
                            outcome = scrollState.snapToItem(target, 0, this)
                            if (outcome !== SuspendMarker.COROUTINE_SUSPENDED) {
                                outcome = Unit
                            }
                        } else if (itemInfo == null) {
                            outcome = scrollState.scrollToItem(target, 0, this)
                            if (outcome !== SuspendMarker.COROUTINE_SUSPENDED) {
                                outcome = Unit
                            }
                        } else {
                            // Scroll just far enough to show the whole visible item.
                            val itemStart = itemInfo.offset
                            val itemEnd = itemInfo.size + itemStart
                            val viewportEnd = layoutInfo.viewportEnd
                            // Example: offset 900, size 200, viewportEnd 1000 and afterPadding 50
                            // give itemEnd 1100 and delta 1100 - 950 = 150. An item at offset -40
                            // with viewportStart 0 gives delta -40. An item that fits leaves delta
                            // 0 and skips the animation.
                            if (itemEnd > viewportEnd) {
                                delta = itemEnd - (viewportEnd - layoutInfo.afterPadding)
                            } else if (itemStart < layoutInfo.viewportStart) {
                                delta = itemStart
                            }
                            if (delta != 0) {
                                outcome = ScrollActions.animateBy(scrollState, delta, AnimationSpecs.springSpec(), this)
                                if (outcome !== SuspendMarker.COROUTINE_SUSPENDED) {
                                    outcome = Unit
                                }
                            } else {
                                outcome = Unit
                            }
                        }
                        // Only the suspension marker is passed up, since every finished call was
                        // turned into Unit above.
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }
        }
    }
}
