/*
 * Acts as one of two functions picked by kind. Kind 0 turns a provider-to-segments map into
 * UNPUBLISHED ThirdPartySegments EventEntity records stamped with the current time and client
 * info. Any other kind builds a chain on repository.pairSubject that filters by session, maps, and
 * takes the first value. It feeds that value through a kind-0 instance of this class and then
 * through DispatchingLambda. segmentsByProvider is only handed on to the nested mapper and is
 * never read here.
 */
package app.welredor.sync

import events4.EventEntity
import app.events5.UserIdAndSessionId
import app.init.DelegatingCallback
import app.init.PipelineMapper
import app.init.SessionFilter
import app.player.ui.DispatchingLambda
import java.util.Date

class ThirdPartyEventMapper(
    private val repository: ThirdPartyRepository,
    private val segmentsByProvider: Map<Any?, Any?>,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(input: Any?): Any = when (kind) {
        // One event per entry of the input map, none if it is empty or not a map.
        0 -> {
            // Inner lambda: map segments map -> List<EventEntity>
            (input as? Map<*, *>).orEmpty().entries.map { entry ->
                EventEntity(
                    0L,
                    null,
                    "ThirdPartySegments",
                    Date(System.currentTimeMillis()),
                    null,
                    null,
                    emptyList<Any?>(),
                    mapOf(
                        "data_provider" to entry.key,
                        "segments" to entry.value,
                        "client" to repository.clientContextProvider.buildClientInfo()
                    ),
                    "UNPUBLISHED"
                )
            }
        }
        else -> {
            // This branch expects a Pair of session info and a nullable Int, and the cast throws
            // ClassCastException for a non-Pair input.
            val (sessionId, id) = input as Pair<UserIdAndSessionId, Int?>
            // Keeps the pairSubject values that pass SessionFilter for this session, maps them
            // with PipelineMapper, and gives first an empty list as its fallback value.
            val first = repository.pairSubject
                .filter(DelegatingCallback(SessionFilter(sessionId, 1), 22))
                .map(DelegatingCallback(PipelineMapper(2), 23))
                .first(emptyList<Any?>())
            // A new kind-0 mapper is nested here, so the segments result is turned into
            // EventEntity records by the branch above.
            val mapped = io.reactivex.internal.operators.single.f_2(
                first,
                DelegatingCallback(ThirdPartyEventMapper(repository, segmentsByProvider, 0), 24),
                1
            )
            // The records then go to DispatchingLambda together with the repository and id, and
            // the result of this second f_2 call is what invoke returns.
            io.reactivex.internal.operators.single.f_2(
                mapped,
                DelegatingCallback(DispatchingLambda(17, repository, id), 25),
                0
            )
        }
    }
}
