/*
 * Turns (name, segment number) pairs into event entities marked UNPUBLISHED and tagged with the
 * owner's visit and client ids. Kind 0 maps a whole sequence by wrapping each pair in a kind 1
 * mapper that shares the same owner, message and date.
 */
package app.events5

import events4.EventEntity
import java.util.Date

internal class SegmentEventMapper(
    private val owner: SegmentTracker,
    private val message: ArrayList<Int>,
    private val segmentId: Date,
    private val kind: Int
) : Function1<Any?, Any?> {
    // Kind 0 maps a sequence of (name, segment) pairs, any other kind maps one pair to an event
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Sequence.map is lazy, so the visit and client ids are read only when the resulting
            // sequence is iterated.
            0 ->
                (p1 as Sequence<Pair<String, Int>>)
                    .map(SegmentEventMapper(owner, message, segmentId, 1))
            else -> {
                val (name, segment) = p1 as Pair<String, Int>

                // Example: the pair ("promo", 2) yields an event named promo with segment_number
                // 2, the current client id and the message numbers as strings.
                EventEntity(
                    name,
                    segmentId,
                    owner.clientContextProvider.visitId,
                    message.toList().map { it.toString() },
                    mapOf(
                        "segment_number" to segment,
                        "client" to owner.clientContextProvider.clientId
                    ),
                    "UNPUBLISHED"
                )
            }
        }
}
