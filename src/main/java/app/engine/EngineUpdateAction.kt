/*
 * Resets and refills an engine's cache for the current session. It deletes userId and the given
 * queries from the engine held as queryStates. It then pushes external state resolved for the
 * session user against the other engine. Finally it saves EngineCacheData built from the session
 * ids, the external state map, segments cached for that same user, lookalike data and the
 * controller's state key.
 */
package app.engine

import app.convert.toOptional
import app.engine2.EngineCacheData
import app.functional.NoValue
import app.functional.SomeValue
import app.events5.UserIdAndSessionId
import com.welredor.android.engine.model.LookalikeData

class EngineUpdateAction(
    @JvmField val queryStates: Engine,
    @JvmField val userId: String,
    @JvmField val segments: List<*>?,
    @JvmField val controller: EngineController,
    @JvmField val userIdAndSessionId: UserIdAndSessionId?,
    @JvmField val engine: Engine,
    @JvmField val externalStateMap: Map<*, *>?,
    @JvmField val lookalike: LookalikeData?
) : () -> Any {

    override fun invoke(): Any {
        val queryStates = this.queryStates
        // userIdAndSessionId, externalStateMap and lookalike are force-unwrapped before the
        // deletes, so a null in any of them leaves the stored user as it was.
        val session = userIdAndSessionId!!
        val stateMap = externalStateMap!!
        val lookalikeData = lookalike!!
        queryStates.deleteUser(userId)
        queryStates.deleteQueries(segments)
        val controller = controller
        val externalStateResolver = controller.externalStateResolver
        val sessionUserId = session.userId
        queryStates.updateExternalState(externalStateResolver.resolve(sessionUserId, engine))
        val cacheUserId = session.userId
        val sessionId = session.sessionId
        val lastSegments = controller.segmentStore.lastSegments.hide()
        // blockingFirst blocks the calling thread until lastSegments emits.
        val cached = toOptional(lastSegments.blockingFirst())
        // Only segments cached for the current user are reused
        val cachedForUser = when (cached) {
            is NoValue -> cached
            is SomeValue<*> -> {
                val value = cached.value
                // For example, with session user "u1", a cached Pair("u1", {s1}) is kept, while
                // Pair("u2", {s1}) becomes NoValue and leaves segmentsForUser empty.
                if (sessionUserId == (value as Pair<*, *>).first) SomeValue(value) else NoValue
            }
        }
        val cachedSegments = when (cachedForUser) {
            is NoValue -> cachedForUser
            is SomeValue<*> -> SomeValue((cachedForUser.value as Pair<*, *>).second as Set<*>?)
        }
        // NoValue at any stage yields an empty set. A null set inside SomeValue fails the cast to
        // Set.
        val segmentsForUser = when (cachedSegments) {
            is NoValue -> emptySet<Any?>()
            is SomeValue<*> -> cachedSegments.value
        } as Set<*>
        val stateKey = controller.stateKey(sessionUserId)
        queryStates.saveCache(EngineCacheData(cacheUserId, sessionId, stateMap, segmentsForUser, lookalikeData, stateKey))
        return Unit
    }
}
