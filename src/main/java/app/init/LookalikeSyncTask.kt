/*
 * Replaces a user's stored record with freshly resolved data. It first deletes the user and the
 * given aliases from target and saves the user state that the engine repository manager resolves.
 * It then reads the first cached segment result, keeps the segments only if they belong to this
 * user, and saves an EngineData built from consents, segments, lookalike and a lookup value.
 */
package app.init

import app.alias2.AliasEntity
import app.engine.EngineData
import app.events5.UserIdAndSessionId
import app.identity.EmptyIdentity
import app.identity.Identity
import app.identity.LookupHit
import app.mapping.ResultMapper
import app.result.IllegalInitException
import com.welredor.android.engine.model.LookalikeData

internal class LookalikeSyncTask(
    @JvmField val target: UserStateRepository,
    @JvmField val userId: String,
    @JvmField val aliases: List<AliasEntity>,
    @JvmField val state: QueryStateRepository,
    @JvmField val userState: UserIdAndSessionId,
    @JvmField val output: UserStateRepository,
    @JvmField val consents: Map<String, String>?,
    @JvmField val lookalike: LookalikeData?,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // The stored user and the given aliases are removed before the newly resolved state is
        // written.
        target.deleteUser(userId)
        target.deleteAll(aliases)
        target.saveUser(
            state.engineRepositoryManager.resolveUserState(
                userState.userId,
                output,
            )
        )
        // consents must be non-null. A null throws a NullPointerException after the deletes and
        // the save above have already run.
        val consents = this.consents!!

        // Segments cached for this user, or none when the cache belongs to another user
        var result: Identity =
            ResultMapper.toIdentity(state.segmentEventProcessor.resultSubject.hide().blockingFirst())

        // An EmptyIdentity is kept, a LookupHit is checked against the user, and any other
        // Identity throws IllegalInitException(0).
        if (result is EmptyIdentity) {
            // no-op
        } else if (result is LookupHit) {
            val pair = result.value as Pair<String, Set<String>>
            // A cached ("u1", {"a","b"}) stays a hit when userState.userId is "u1" and becomes
            // EmptyIdentity when it is "u2".
            result = if (userState.userId == pair.first) {
                LookupHit(pair)
            } else {
                EmptyIdentity
            }
        } else {
            throw IllegalInitException(0)
        }

        // Unwraps a hit from its (userId, segments) pair to just the set, so ("u1", {"a","b"})
        // becomes {"a","b"}.
        if (result !is EmptyIdentity) {
            if (result !is LookupHit) throw IllegalInitException(0)
            val mapped = (result.value as Pair<String, Set<String>>).second
            result = LookupHit(mapped)
        }

        var segments: Set<String>
        // A missing or foreign cache yields an empty set, so EngineData always receives a segment
        // set.
        if (result is EmptyIdentity) {
            segments = emptySet()
        } else {
            if (result !is LookupHit) throw IllegalInitException(0)
            segments = result.value as Set<String>
        }

        // lookalike must be non-null here, or the !! throws before anything is saved.
        val engineData = EngineData(
            userState.userId,
            userState.sessionId,
            consents,
            segments,
            lookalike!!,
            state.lookupValue(userState.userId),
        )
        target.saveConsent(engineData)

        return Unit
    }
}
