/*
 * Tracks which numbered segments the current user belongs to and publishes each new set on
 * transitions. publishEvents turns a batch of events into (segment, isEntry) pairs through
 * toSegmentPair. It applies them with applyChanges to the current set, or to an empty one when the
 * user changes. It then passes the result to publishSegments, which stores the user and the set
 * before emitting them with the numbers as strings.
 */
package app.events5

import app.dispatch9.DispatchFunction0
import app.media.callback.ClientInfoBuilder
import app.session4.DeferredAction
import config.ConfigProvider
import events4.EventEntity
import io.reactivex.Scheduler
import kotlin.sequences.Sequence
import logging.logMessage
import welredor.log.Logger2
import storage.EventStoreBase

class SegmentTracker(
    val eventDao: EventStoreBase,
    val sessionIdProvider: SessionManager2,
    val clientContextProvider: ClientInfoBuilder,
    val configProvider: ConfigProvider,
    val shouldPublishTransitionEventsProvider: ConfigState,
    val eventAggregator: SegmentRepository,
    val logger: Logger2,
    val scheduler: Scheduler,
) {
    var currentUserId: String? = null
    var currentSegments: Set<Int> = emptySet()
    val transitions = io.reactivex.subjects.b_2<Pair<String, Set<String>>>()

    @Synchronized
    fun publishEvents(userId: String, events: Sequence<EventEntity>) {
        logger.logMessage(DispatchFunction0(24, userId, events))
        // The work is skipped only when the user is unchanged and ai1.e0_2.i(events) returns 0. A
        // new user always republishes, even with no events.
        if (userId != currentUserId || ai1.e0_2.i(events) != 0) {
            val segmentChanges = ai1.e0_2.w(ai1.e0_2.z(events, EntryComparator()), SegmentLambda(0))
            logger.logMessage(ProcessEventsMessageProvider(segmentChanges, 0))
            logger.logMessage(ProcessEventsMessageProvider(segmentChanges, 1))
            // Segments never carry over between users. For example, with user a at {1, 2}, a call
            // for user b that enters segment 3 publishes {3}, not {1, 2, 3}.
            val baseSegments = if (userId != currentUserId) {
                emptySet()
            } else {
                currentSegments
            }
            publishSegments(userId, applyChanges(baseSegments, segmentChanges))
        }
    }

    fun publishSegments(userId: String, segments: Set<Int>) {
        currentUserId = userId
        logger.logMessage(androidx.compose.runtime.composer.gapbuffer.changelist.b_2(21, userId, this, segments))
        logger.logMessage(DeferredAction(this, 9))
        logger.logMessage(DeferredAction(segments, 11))
        currentSegments = segments
        // Numbers become strings here. For example, user b with {3, 7} is emitted as (b, {"3",
        // "7"}).
        transitions.onNext(
            Pair(
                userId,
                segments.map { it.toString() }.toSet(),
            ),
        )
    }

    companion object {
        // The segment number may be stored as a Double or an Int.
        @JvmStatic
        fun toSegmentPair(eventEntity: EventEntity, isEntry: Boolean): Pair<Int, Boolean>? {
            var segmentNumber: Any = e21.t1_2.T(eventEntity.properties["segment_number"])
            // Wrapped values other than mx.d_2 and mx.f_2 throw we1.o_2(0). A Double is truncated,
            // so 4.9 becomes 4, and any value type other than Double or Int becomes mx.d_2.
            if (segmentNumber !is mx.d_2) {
                if (segmentNumber !is mx.f_2<*>) {
                    throw we1.o_2(0)
                }
                val value = segmentNumber.a
                segmentNumber = when (value) {
                    is Double -> mx.f_2(value.toInt())
                    is Int -> mx.f_2(value)
                    else -> mx.d_2
                }
            }
            if (segmentNumber !is mx.d_2) {
                if (segmentNumber !is mx.f_2<*>) {
                    throw we1.o_2(0)
                }
                segmentNumber = mx.f_2(Pair((segmentNumber.a as Number).toInt(), isEntry))
            }
            // mx.d_2 yields null, including a wrapped value that was neither Double nor Int.
            val result = if (segmentNumber is mx.d_2) {
                null
            } else {
                if (segmentNumber !is mx.f_2<*>) {
                    throw we1.o_2(0)
                }
                segmentNumber.a
            }
            return result as Pair<Int, Boolean>?
        }

        // Adds entered segments and removes exited ones.
        @JvmStatic
        fun applyChanges(baseSegments: Set<Int>, segmentChanges: ai1.j_2<*>): Set<Int> {
            // Changes are applied in order on a copy, so baseSegments is untouched and the last
            // change for each segment wins. For example, {1} with (2, true), (1, false), (2,
            // false) gives the empty set. Removing an absent number does nothing, and each item
            // must be a Pair of Number and Boolean.
            return baseSegments.toMutableSet().also { changing ->
                val iterator = ai1.g(segmentChanges)
                while (iterator.hasNext()) {
                    val (segmentNumber, isStart) = iterator.next() as Pair<*, *>
                    val number = (segmentNumber as Number).toInt()
                    if (isStart as Boolean) {
                        changing.add(number)
                    } else {
                        changing.remove(number)
                    }
                }
            }.toSet()
        }
    }
}
