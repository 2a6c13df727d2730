/*
 * Replaces a user's stored engine state in one pass. It deletes the user, rewrites the converted
 * events and the query states, then saves a cache entry built from the session, properties,
 * segments, lookalike data and the controller's user key.
 */
package app.engine

import analytics.AnalyticsEvent
import com.google.android.gms.internal.measurement.i5_2
import com.welredor.android.engine.model.LookalikeData
import app.engine2.EngineData
import app.query.QueryStates
import session.DownloadViewModel

class StateWriter(
    @JvmField val engine: UserStateRepository?,
    @JvmField val userId: String?,
    @JvmField val segments: List<*>?,
    @JvmField val sessionState: QueryStates?,
    @JvmField val userIdAndSessionId: DownloadViewModel,
    @JvmField val properties: Map<String, Any>?,
    @JvmField val segmentsAndSet: Pair<*, *>?,
    @JvmField val lookalikeData: LookalikeData?,
    @JvmField val context: EngineController
) : () -> Any {
    override fun invoke(): Any {
        // The engine and the user id are both required. A null here throws before anything is
        // deleted.
        val userId = userId!!
        val engine = engine!!
        val properties = properties!!
        val segmentSet = segmentsAndSet!!.second as Set<*>
        val lookalikeData = lookalikeData!!
        val itr = segments as Iterable<*>
        // Sized to the collection when one is given, otherwise starting at 10.
        val destination = ArrayList<Any?>(if (itr is Collection<*>) itr.size else 10)
        val iterator = itr.iterator()
        while (iterator.hasNext()) {
            // Every element must be an AnalyticsEvent, and each one is converted before it is
            // stored.
            val event = iterator.next() as AnalyticsEvent
            destination.add(i5_2.r(event))
        }
        // Deleted before the writes below so that they rebuild the user from scratch rather than
        // adding to old data.
        engine.deleteUser(userId)
        engine.updateEvents(destination)
        // The query states are passed on even when null.
        engine.setQueryStates(sessionState)

        val session = userIdAndSessionId
        // The properties, the pair and the lookalike data must be non-null. The segment set is
        // taken from the pair's second item.
        engine.saveCache(EngineData(
            session.userId,
            session.sessionId,
            properties,
            segmentSet,
            lookalikeData,
            context.userKey(session.userId)
        ))
        return Unit
    }
}
