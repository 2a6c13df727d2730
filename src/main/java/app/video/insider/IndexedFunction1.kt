/*
 * Dispatches a one-argument call to one of thirty behaviours fixed by the constructor index,
 * serving semantics setters, state restorers, logging callbacks and small value mappers. The
 * semantics indices mark traversal groups, headings, roles or traversal order on a SemanticsScope
 * and return Unit. Indices 20 and 25 rebuild state from the lists that IndexedFunction2 indices 24
 * and 25 save, and indices 11, 13 and 14 log stream events under the CoreEngine tag. Index 0,
 * index 28 and every index above 28 or below 0 all set a traversal group.
 */
package app.video.insider

import app.bugs.toUserStateMap
import app.podcast2.AppCommonUtils
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.welredor.android.core.ExportedUserState
import feature.foryou.topics.LazyStateSupplier
import pager.PlayerState
import semantics.markHeading
import semantics.setRole
import semantics.setTraversalGroup
import semantics.setTraversalIndex

class IndexedFunction1(
    val index: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                setTraversalGroup(p1 as semantics.SemanticsScope)
                return Unit
            }
            1 -> {
                // Traversal index 0 here and 1 at index 3 give two elements a relative order.
                setTraversalIndex(p1 as semantics.SemanticsScope, 0.0F)
                return Unit
            }
            2 -> {
                p1 as android.view.SurfaceView
                return Unit
            }
            3 -> {
                setTraversalIndex(p1 as semantics.SemanticsScope, 1.0F)
                return Unit
            }
            // Returns null when the throwable has no cause, which is why invoke is typed Any?.
            4 -> return (p1 as Throwable).cause
            5 -> {
                p1 as app.context.ArgumentNode
                return false
            }
            6 -> {
                val p1Entry = p1 as Map.Entry<*, *>
                // The key must be a String, and a null value prints as null, so a key timeout with
                // value 30 becomes timeout = 30.
                return ((p1Entry.key as String) + " = " + p1Entry.value)
            }
            7 -> {
                markHeading(p1 as semantics.SemanticsScope)
                return Unit
            }
            8 -> {
                val adView = p1 as ads.AdView
                // Force a layout pass while the ad view has no size yet
                if (adView.width == 0 || adView.height == 0) {
                    adView.requestLayout()
                }
                return Unit
            }
            9 -> {
                p1 as semantics.SemanticsScope
                return Unit
            }
            10 -> {
                markHeading(p1 as semantics.SemanticsScope)
                return Unit
            }
            11 -> {
                LogInstrumentation.d(
                    "CoreEngine",
                    "queryStateSubject emitted: " + (p1 as ExportedUserState).a.keys,
                )
                return Unit
            }
            12 -> {
                val p1Pair = p1 as Pair<*, *>
                val str = p1Pair.first as String
                // Keeps the String first element and replaces the ExportedUserState with a list
                // built from its user-state map.
                val list = AppCommonUtils.asList(toUserStateMap(p1Pair.second as ExportedUserState))
                return Pair(str, list)
            }
            13 -> {
                val p1Pair = p1 as Pair<*, *>
                LogInstrumentation.d(
                    "CoreEngine",
                    "queryStatesObservable emitting: userId=" + (p1Pair.first as String) + ", queries=" +
                        (p1Pair.second as ExportedUserState).a.keys,
                )
                return Unit
            }
            14 -> {
                LogInstrumentation.d("CoreEngine", "userIdSubject emitted: " + (p1 as session.ErrorHolder))
                return Unit
            }
            // Returns the next integer, so 4 becomes 5, and Int.MAX_VALUE wraps to Int.MIN_VALUE.
            15 -> return ((p1 as Int) + 1)
            16 -> {
                p1 as String
                return Unit
            }
            17 -> {
                p1 as String
                return Unit
            }
            18 -> {
                p1 as semantics.SemanticsScope
                return Unit
            }
            19 -> {
                p1 as semantics.SemanticsScope
                return Unit
            }
            20 -> {
                // Reads position 0 as the page and position 1 as the offset fraction, matching the
                // list IndexedFunction2 index 24 saves. The whole list, page count included, goes
                // to LazyStateSupplier with argument 1.
                val items = p1 as List<*>
                return PlayerState(
                    items[0] as Int,
                    items[1] as Float,
                    LazyStateSupplier(items, 1),
                )
            }
            21 -> {
                p1 as layout.ItemCallback
                return Unit
            }
            22 -> {
                p1 as semantics.SemanticsScope
                return Unit
            }
            23 -> {
                p1 as semantics.SemanticsScope
                return Unit
            }
            24 -> {
                val p1DaoHolderD = p1 as layout.DaoHolderD
                val widthLine = components.QueueListContent.widthLine
                val receiverNode = p1DaoHolderD as node.AlignmentReceiverNode
                // Upper 32 bits of the packed size hold the width
                receiverNode.put(widthLine, (receiverNode.coordinates().size() shr 32).toInt())
                receiverNode.put(components.QueueListContent.offsetLine, 0.0F)
                return Unit
            }
            25 -> {
                val items2 = p1 as List<*>
                // Going through Number accepts Float, Double or Int entries, so a restored list
                // holding 12.0 as a Double still yields 12.0F.
                val float = (items2[0] as Number).toFloat()
                val float2 = (items2[1] as Number).toFloat()
                val float3 = (items2[2] as Number).toFloat()
                val defaultOffset = app.compose.TopAppBarComponents.defaultOffset
                return components.EpisodeTeaserRubricData(
                    float,
                    float2,
                    float3,
                )
            }
            26 -> {
                val p1ExpandedValue = p1 as app.compose.ExpandedValue
                // Returns true for every ExpandedValue, while index 5 returns false for every
                // ArgumentNode.
                return true
            }
            27 -> {
                setRole(p1 as semantics.SemanticsScope, 0)
                return Unit
            }
            28 -> {
                setTraversalGroup(p1 as semantics.SemanticsScope)
                return Unit
            }
            else -> {
                setTraversalGroup(p1 as semantics.SemanticsScope)
                return Unit
            }
        }
    }
}
