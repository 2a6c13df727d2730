/*
 * Acts as one Flow whose collection behaviour is chosen by an integer kind, and the three untyped
 * constructor slots are read differently for each kind. Most kinds collect upstream through a
 * MultiCaseCollector or SortingCollector that wraps the downstream collector and takes transform
 * and extra as arguments. Kind 7 emits upstream itself and then collects transform. Any other kind
 * combines upstream and transform as two flows. Nothing is checked at construction, so a kind
 * paired with values of the wrong type throws ClassCastException only when collect runs.
 */
package app.sync

import app.loading.ComposableWrapper
import app.mapping.ValueMapper
import app.pipeline2.ResumableTask
import app.query.QuerySpec
import app.sorting.SortingCollector
import app.state.StateMapper
import app.bridge3.EntryExitAggregations
import kotlin.jvm.internal.w0
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import flow.m1_2
import videohome.VideoHomeViewModel

class FlowCombiner(
    val kind: Int,
    val upstream: Any?,
    val transform: Any?,
    val extra: Any?
) : Flow<Any?> {
    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        when(kind) {
            0 -> {
                (upstream as Flow<Any?>).collect(
                    MultiCaseCollector(
                        0,
                        collector,
                        transform as Set<Any?>,
                        extra as Set<Any?>
                    ))
            }
            1 -> {
                (upstream as Flow<Any?>).collect(
                    MultiCaseCollector(
                        1,
                        collector,
                        transform as ValueMapper,
                        extra
                    ))
            }
            // The outer kind and the MultiCaseCollector case number differ: kind 2 selects case 6,
            // kind 3 selects case 7 and kind 6 selects case 14.
            2 -> {
                (upstream as Flow<Any?>).collect(
                    MultiCaseCollector(
                        6,
                        collector,
                        transform as StateMapper,
                        extra as VideoHomeViewModel
                    ))
            }
            3 -> {
                (upstream as Flow<Any?>).collect(
                    MultiCaseCollector(
                        7,
                        collector,
                        transform as QuerySpec,
                        extra as List<Any?>
                    ))
            }
            4 -> {
                (upstream as Flow<Any?>).collect(
                    SortingCollector(
                        collector,
                        transform as Comparator<Any?>,
                        extra as String,
                        0
                    ))
            }
            // Unlike kind 4, upstream must itself be a FlowCombiner here, and the SortingCollector
            // gets 1 instead of 0 as its last argument.
            5 -> {
                (upstream as FlowCombiner).collect(
                    SortingCollector(
                        collector,
                        transform as Comparator<Any?>,
                        extra as String,
                        1
                    ))
            }
            6 -> {
                (upstream as Flow<Any?>).collect(
                    MultiCaseCollector(
                        14,
                        collector,
                        transform as LinkedHashMap<Any?, Any?>,
                        extra as LinkedHashMap<Any?, Any?>
                    ))
            }
            7 -> {
                // Emit the initial value first, then keep it in a shared holder for the inner collector
                val item = w0(0)
                item.a = upstream as EntryExitAggregations
                // The downstream collector receives upstream before any value from transform,
                // because this emit finishes before the second collect starts.
                collector.emit(
                    item.a
                )
                (transform as Flow<Any?>).collect(
                    MultiCaseCollector(
                        item,
                        extra as ResumableTask,
                        collector,
                        19
                    ))
            }
            else -> {
                // Only upstream and transform are combined here. Extra is not a flow; it is
                // wrapped in a ComposableWrapper and passed alongside.
                val flows = arrayOf(
                    upstream as Flow<Any?>,
                    transform as Flow<Any?>
                )
                ti1.c_2.a(
                    m1_2.a,
                    ComposableWrapper(
                        extra, null, 16
                    ), collector, flows
                )
            }
        }
    }
}
