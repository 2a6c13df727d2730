/*
 * Rebuilds the engine's stored data for a user. It deletes the user and the events converted from
 * the given histories, saves the segment data, then saves consent data built from the session,
 * segments, lookalikes and a value the tracker looks up. InitPipeline passes it to trackTime in
 * its branch 0.
 */
package app.init

import app.engine.EngineData
import events4.EventEntity
import app.events5.UserIdAndSessionId
import com.welredor.android.engine.model.LookalikeData
import eventmapping.toPermutiveEvent
import project.serialization.QueryStatesBase

internal class SdkInitTask(
    private val engine: UserStateRepository,
    private val userId: String?,
    private val welredorEventHistories: List<EventEntity>,
    private val segmentData: QueryStatesBase,
    private val session: UserIdAndSessionId,
    private val thirdPartySegments: Map<String, Set<String>>?,
    private val cachedEventHistoryAndSegments: Pair<Any?, Set<String>>,
    private val lookalikeData: LookalikeData?,
    private val tracker: QueryStateRepository,
) : () -> Unit {
    /**
     * userId!!, thirdPartySegments!! and lookalikeData!! all throw before any engine call, so a
     * null never leaves the user deleted.
     */
    override fun invoke() {
        val thirdPartySegments = thirdPartySegments!!
        val lookalikeData = lookalikeData!!
        engine.deleteUser(userId!!)
        engine.deleteAll(welredorEventHistories.map { event -> event.toPermutiveEvent() })
        engine.saveUser(segmentData)
        // Only the second element of the cached pair is used; the first is ignored.
        engine.saveConsent(
            EngineData(
                session.userId,
                session.sessionId,
                thirdPartySegments,
                cachedEventHistoryAndSegments.second,
                lookalikeData,
                tracker.lookupValue(session.userId),
            ),
        )
    }
}
