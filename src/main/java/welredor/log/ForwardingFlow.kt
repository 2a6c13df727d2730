/*
 * Adapts one stored source object into a Flow, and the integer kind decides how collecting it
 * works. Most kinds cast the source to a specific flow type and collect it through a wrapping
 * collector built with a fixed number. Kind 1 combines an array of flows into lists of their
 * latest values. Kinds 9 and 10 emit the elements of an iterable or array, and kind 11 emits the
 * source itself. If the kind does not match the source's type, the cast fails with
 * ClassCastException when collect is called, not at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welredor.log

import app.banner2.ArticleFragment
import app.coroutine.EmitDispatcher
import app.coroutine.FlowEmitAdapter
import app.coroutine.IndexedCollector
import app.coroutines2.RequestPipelineStage
import app.deeplink2.ConditionalCollector
import app.events5.FlowMapper
import app.player.ui.FlowOperatorCollector
import app.videohome.SuspendWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

internal class ForwardingFlow(
    private val source: Any,
    private val kind: Int
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as LogFlowWrapper).collect(IndexedCollector(collector, 2))
            1 -> {
                val flows = source as Array<Flow<Any?>>
                // Nothing is emitted until every flow has produced a value; after that, each new
                // value emits a fresh list snapshot, e.g. A emits 1 and B emits "x" giving [1,
                // "x"], then A emits 2 giving [2, "x"].
                collector.combineInternal(flows, { arrayOfNulls<Any?>(flows.size) }, { emit(it.toList()) })
            }
            2 -> (source as EmitDispatcher).collect(IndexedCollector(collector, 18))
            3 -> (source as LogFlowWrapper).collect(IndexedCollector(collector, 25))
            4 -> (source as ni1.e0_2).collect(IndexedCollector(collector, 29))
            5 -> (source as ArticleFragment).collect(FlowMapper(collector, 19))
            6 -> (source as ArticleFragment).collect(FlowMapper(collector, 23))
            7 -> (source as ConditionalCollector).collect(FlowOperatorCollector(collector, 3))
            8 -> (source as ConditionalCollector).collect(FlowOperatorCollector(collector, 5))
            // Emits every element of the source, then the source itself for kind 11
            9 -> {
                (source as Iterable<Any?>).forEach { next ->
                    collector.emit(next)
                }
            }
            10 -> {
                (source as Array<out Any?>).forEach { next ->
                    collector.emit(next)
                }
            }
            // The whole source goes out as one value, so collection ends after a single emission.
            11 -> collector.emit(source)
            12 -> (source as FlowEmitAdapter).collect(FlowOperatorCollector(collector, 19))
            13 -> (source as ni1.n1_2).collect(RequestPipelineStage(collector, 0))
            // This nests another ForwardingFlow, so its own kind decides what reaches the wrapping
            // stage.
            14 -> (source as ForwardingFlow).collect(RequestPipelineStage(collector, 1))
            else -> (source as SuspendWrapper).collect(RequestPipelineStage(collector, 25))
        }
    }
}
