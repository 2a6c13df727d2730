/*
 * Implements a one-argument function whose behaviour is picked by the kind fixed at construction,
 * so one class serves many small lambdas. invoke casts its argument to the type the chosen branch
 * expects, and a wrong type throws ClassCastException. It then either returns Unit, sometimes
 * after a side effect, or returns a derived value: a state copy, a formatted string, a mapped
 * list, a timing metric, a pair or a connection flag. Kinds without their own branch, negatives
 * included, fall to the else branch.
 */
package app.lifecycle3

import app.ads.BannerAdView
import app.buildqueue.BuildQueueItem
import app.buildqueue.BuildQueueState
import app.content.ContentItem
import events4.EventEntity
import app.events5.UserIdAndSessionId
import app.mapping.EventMappers
import app.metrics.Metric
import app.network.ConnectionState
import semantics.SemanticsHelper
import app.semantics.SemanticsMarkers
import semantics.SemanticsScope
import app.util.KotlinExtensions
import app.coroutines12.VideoHomeTabState
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.core.ExportedUserState

class LambdaDispatcher : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke and never changes, so each instance always behaves the same
     * way.
     */
    private val kind: Int;
    constructor(kind: Int) {
        this.kind = kind
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(fa: Any?): Any? {
        when (kind) {
            // Kinds 0 to 6, 11 and 16 only cast the argument and return Unit, so their one effect
            // is a ClassCastException on a mismatched argument.
            0 -> {
                fa as Boolean
                return Unit
            }

            1 -> {
                fa as ContentItem
                return Unit
            }

            2 -> {
                fa as ContentItem
                return Unit
            }

            3 -> {
                fa as ContentItem
                return Unit
            }

            4 -> {
                fa as ContentItem
                return Unit
            }

            5 -> {
                fa as ContentItem
                return Unit
            }

            6 -> {
                fa as Boolean
                return Unit
            }

            // Kinds 7 and 8 apply SemanticsHelper to the scope, while kinds 14 and 17 apply
            // SemanticsMarkers instead.
            7 -> {
                SemanticsHelper.applyTo(fa as SemanticsScope)
                return Unit
            }

            8 -> {
                SemanticsHelper.applyTo(fa as SemanticsScope)
                return Unit
            }

            // Kinds 9 and 10 return a copy with the one-off action set to NONE rather than
            // changing the passed state.
            9 -> {
                return (fa as BuildQueueState).copy(oneOffAction = BuildQueueItem.NONE)
            }

            10 -> {
                return (fa as BuildQueueState).copy(oneOffAction = BuildQueueItem.NONE)
            }

            11 -> {
                fa as Int
                return Unit
            }

            // Returns a copy of the tab state whose tab data is an empty list.
            12 -> {
                return (fa as VideoHomeTabState).copy(tabData = emptyList())
            }

            // Formats a map entry as key, " = ", value; the entry ("a", 1) gives "a = 1", and a
            // null value gives "a = null".
            13 -> {
                val entry = fa as Map.Entry<String, Any?>
                return entry.key + " = " + entry.value
            }

            14 -> {
                SemanticsMarkers.applyTo(fa as SemanticsScope)
                return Unit
            }

            15 -> {
                // Asks the banner view to lay out again when either dimension is still zero; a
                // view that already has a size is left alone.
                val adView = fa as BannerAdView
                if (adView.width == 0 || adView.height == 0) {
                    adView.requestLayout()
                }
                return Unit
            }

            16 -> {
                fa as SemanticsScope
                return Unit
            }

            17 -> {
                SemanticsMarkers.applyTo(fa as SemanticsScope)
                return Unit
            }

            18 -> {
                return (fa as SdkConfiguration).e
            }

            // Strips leading and trailing whitespace, so "  id " becomes "id".
            19 -> {
                return (fa as String).trim()
            }

            // Returns the same fixed message for any string or null passed in.
            20 -> {
                fa as String?
                return "Fetched segment information"
            }

            // Maps each entity through EventMappers.toTrackedEvent in order; an empty list gives
            // an empty list.
            21 -> {
                return (fa as List<EventEntity>).map { EventMappers.toTrackedEvent(it) }
            }

            22 -> {
                // Divides by 1e3 to turn milliseconds into seconds as a Double, so 2500 gives 2.5;
                // kind 23 and the else branch build the same metric.
                val durationMillis = fa as Long
                return Metric("sdk_initialisation_task_duration_seconds", durationMillis / 1e3, mapOf("sdk_version" to "1.12.0"))
            }

            23 -> {
                val durationMillis = fa as Long
                return Metric("sdk_initialisation_task_duration_seconds", durationMillis / 1e3, mapOf("sdk_version" to "1.12.0"))
            }

            24 -> {
                // Keeps the user id and replaces the exported state with the map that
                // KotlinExtensions.toUserStateMap builds from it.
                val (userId, state) = fa as Pair<String, ExportedUserState>
                return Pair(userId, KotlinExtensions.toUserStateMap(state))
            }

            25 -> {
                // Returns the current value with a flag that is true only when the user id
                // changed; a new session under the same user gives false.
                val (previous, current) = fa as Pair<UserIdAndSessionId, UserIdAndSessionId>
                return Pair(current, current.userId != previous.userId)
            }

            // Kinds 26 to 28 report true for every connection state except NOT_CONNECTED.
            26 -> {
                return (fa as ConnectionState) != ConnectionState.NOT_CONNECTED
            }

            27 -> {
                return (fa as ConnectionState) != ConnectionState.NOT_CONNECTED
            }

            28 -> {
                return (fa as ConnectionState) != ConnectionState.NOT_CONNECTED
            }

            else -> {
                // Reached by any kind not matched above, including negative ones, and builds the
                // same seconds metric as kinds 22 and 23.
                val durationMillis = fa as Long
                return Metric("sdk_initialisation_task_duration_seconds", durationMillis / 1e3, mapOf("sdk_version" to "1.12.0"))
            }
        }
    }

}
