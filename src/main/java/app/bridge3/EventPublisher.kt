/*
 * Tracks, per user, the set of segment numbers that analytics events switch on, and publishes that
 * set. publishEvents sorts the events, turns them into (segment, added) changes, applies the
 * changes in order to the previous set and passes the result to updateSegments. updateSegments
 * stores the result in segmentNumbers and emits it through pairSubject. A change of user starts
 * again from an empty set.
 */
package app.bridge3

import app.clientinfo.ClientInfoBuilder
import app.provider2.ConfigProvider
import conversions.toOption
import diagnostics.AppUtils
import eventmodel.AnalyticsEvent
import app.events5.EventWriter
import io.reactivex.Scheduler
import app.flow.emit.FlowMarker
import option.None
import option.Option
import option.Some

class EventPublisher(
    val eventDao: EventWriter,
    val sessionIdProvider: SessionTracker,
    val clientContextProvider: ClientInfoBuilder,
    val configProvider: ConfigProvider,
    val shouldPublishTransitionEventsProvider: PlaceholderPainter,
    val eventAggregator: SegmentProcessorMarker,
    val logger: FlowMarker,
    val scheduler: Scheduler,
) {
    /**
     * Null until the first publish.
     */
    var lastUserId: String? = null

    var segmentNumbers = emptySet<Int>()

    val pairSubject = io.reactivex.subjects.b_2<Pair<String, Set<String>>>()

    @Synchronized
    fun publishEvents(
        userId: String,
        events: Sequence<AnalyticsEvent>,
    ) {
        AppUtils.logInternalInfo(logger) { "Processing events for $userId: $events" }

        // The same user with no events emits nothing, but a new user with no events still
        // publishes an empty set.
        if (userId == lastUserId && events.count() == 0) {
            return
        }

        // segEvents is lazy, so both log lines and applySegmentChanges each run the sort and
        // mapping again.
        @Suppress("UNCHECKED_CAST")
        val segEvents = events
            .sortedWith(SegmentTimestampComparator())
            .mapNotNull(EventFunctions(27)) as Sequence<Pair<Int, Boolean>>

        AppUtils.logInternalInfo(logger) { "Segment events: ${segEvents.toList()}" }

        AppUtils.logInternalInfo(logger) { "Segment changes to apply: ${segEvents.count()}" }

        // Example: user "a" held {1, 2}, and a call for "b" with (3, true) gives {3}.
        val previous = if (userId != lastUserId) {
            emptySet()
        } else {
            segmentNumbers
        }

        val updated = applySegmentChanges(previous, segEvents)

        updateSegments(userId, updated)
    }

    fun updateSegments(
        userId: String,
        updated: Set<Int>,
    ) {
        lastUserId = userId

        AppUtils.logInternalInfo(logger) { "updateSegments(): userId = $userId, updated = $updated" }

        AppUtils.logInternalInfo(logger) {
            "updateSegments(): current segments = $segmentNumbers"
        }

        AppUtils.logInternalInfo(logger) {
            "updateSegments(): segments to publish = $updated"
        }

        // Set before onNext so that subscribers reading segmentNumbers see the new set; {4, 12} is
        // sent as {"4", "12"}.
        segmentNumbers = updated
        pairSubject.onNext(Pair(userId, updated.map { it.toString() }.toSet()))
    }

    companion object {
        private const val SEGMENT_NUMBER_KEY = "segment_number"

        /**
         * Reads the segment number of [event] and pairs it with [added], or returns null when the
         * event carries no numeric segment number.
         */
        @JvmStatic
        fun segmentChange(event: AnalyticsEvent, added: Boolean): Pair<Int, Boolean>? {
            val rawValue = event.properties[SEGMENT_NUMBER_KEY].toOption()
            // Doubles are truncated, so 3.7 becomes segment 3; a value of any other type gives
            // null.
            val segmentNumber: Option<Int> = when (rawValue) {
                is None -> None
                is Some -> when (val number = rawValue.value) {
                    is Double -> Some(number.toInt())
                    is Int -> Some(number)
                    else -> None
                }
            }
            val change: Option<Pair<Int, Boolean>> = when (segmentNumber) {
                is None -> None
                is Some -> Some(segmentNumber.value to added)
            }
            return when (change) {
                is None -> null
                is Some -> change.value
            }
        }

        /**
         * Works on a copy and applies pairs in order, so later pairs win: {1, 2} with (3, true),
         * (1, false), (3, false) gives {2}.
         */
        @JvmStatic
        fun applySegmentChanges(
            updated: Set<Int>,
            newSettings: Sequence<Pair<Int, Boolean>>,
        ) = updated.toMutableSet().apply {
            newSettings.forEach { (id, enabled) ->
                if (enabled) add(id) else remove(id)
            }
        }.toSet()
    }
}
