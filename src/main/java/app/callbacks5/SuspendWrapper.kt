/*
 * Wraps a stored block as a single-argument suspend function whose behaviour is chosen by a case
 * number fixed at construction. The cases emit the block's result to a flow collector, run the
 * block while a transaction counter is held, run it on a copy of a request builder, run it with a
 * coroutine scope, collect through a helper, or call it with a value captured at construction. The
 * constructor that takes an input always selects the captured-value case, and the other two take
 * the case from their caller.
 */
package app.callbacks5

import app.media.CollectInScope
import app.request.RequestBuilder
import app.coroutines10.j0_2
import ki1.d0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Suspend callback that runs [block] in one of several ways; [caseIndex] selects which. */
class SuspendWrapper : suspend (Any?) -> Any? {
    /**
     * Values 0 to 4 select a branch; any other value, including the 5 set by the input
     * constructor, runs the captured-input branch.
     */
    private val caseIndex: Int
    private val block: Any
    private val input: Any?

    constructor(caseIndex: Int, block: suspend () -> Any?) {
        this.caseIndex = caseIndex
        this.block = block
        this.input = null
    }

    constructor(block: suspend (Any?) -> Any?, input: Any?) {
        this.caseIndex = 5
        this.block = block
        this.input = input
    }

    /**
     * Cases 2 and 3 call the block with one argument, which matches this constructor's block type.
     */
    constructor(block: suspend (Any?) -> Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.block = block
        this.input = null
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val collector = p as FlowCollector<Any?>
                val value = (block as suspend () -> Any?)()
                collector.emit(value)
                return Unit
            }
            1 -> {
                // Holds the transaction open while the block runs.
                val transactionElement = (p as CoroutineScope).coroutineContext.get(j0_2.c)!! as j0_2
                // The counter is raised before the block runs and lowered in finally, even when
                // the block throws. A count below zero means more releases than acquisitions, and
                // that raises IllegalStateException.
                transactionElement.b.incrementAndGet()
                try {
                    return (block as suspend () -> Any?)()
                } finally {
                    if (transactionElement.b.decrementAndGet() < 0) {
                        throw IllegalStateException("Transaction was never started or was already released.")
                    }
                }
            }
            2 -> {
                // The block receives a copy, and that copy is returned instead of the argument.
                val copy = (p as RequestBuilder).copy()
                (block as suspend (Any?) -> Any?)(copy)
                return copy
            }
            3 -> {
                (block as suspend (Any?) -> Any?)(p as CoroutineScope)
                return Unit
            }
            4 -> {
                val collector = p as FlowCollector<*>
                // Hands the collector and the block to the helper as one object, and the helper's
                // result is discarded.
                d0_2.n(CollectInScope(collector, block as Function2<Any?, Any?, Any?>, null))
                return Unit
            }
            else -> {
                // Runs the block on the value captured at construction; the argument is ignored.
                (block as suspend (Any?) -> Any?)(input)
                return Unit
            }
        }
    }
}
