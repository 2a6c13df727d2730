/*
 * Keeps a session id and last-activity time in memory. Both are loaded once from two repositories
 * at construction and written back to them on each renewal. renewSession takes the time and the id
 * from the injected functions.
 */
package app.events5

import app.identify.IdentitySource
import app.welredor.data.LookalikeRepository
import welredor.log.Logger2

internal class SessionManager2(
    private val lastActivityTimestampRepository: LookalikeRepository,
    private val sessionIdRepository: LookalikeRepository,
    private val userIdProvider: IdentitySource,
    private val configProvider: ConfigProvider,
    private val logger: Logger2,
    private val sessionIdFunc: () -> String,
    private val currentTimeFunc: () -> Long,
) : SegmentSource {
    private val sessionSubject = io.reactivex.subjects.b_2<String>()
    private var lastActivityTime: Long
    private var sessionId: String
    private val sessionEvents = io.reactivex.subjects.d_2<Boolean>()

    init {
        // A missing stored time gives 0 and a missing stored id leaves sessionId blank, so the
        // fields always hold a value once init finishes.
        lastActivityTime =
            when (val storedTime = ResultMapper.toOption(lastActivityTimestampRepository.get())) {
                is EmptyIdentity -> 0L
                is LookupHit -> storedTime.value.toLong()
            }

        sessionId =
            when (val storedId = ResultMapper.toOption(sessionIdRepository.get())) {
                is EmptyIdentity -> ""
                is LookupHit -> storedId.value
            }
    }

    /** Starts a new session: stores the current time and a fresh session id. */
    fun renewSession(): String {
        // Both fields are updated in memory before either value is stored.
        lastActivityTime = currentTimeFunc()
        val newSessionId = sessionIdFunc()
        sessionId = newSessionId

        // The time is stored as text and read back with toLong in init. Example: a currentTimeFunc
        // result of 1700 is stored as "1700" and reloaded as 1700L.
        lastActivityTimestampRepository.store(
            lastActivityTime.toString(),
        )

        sessionIdRepository.store(sessionId)

        logger.logWelredorInternalInfo { "Session regenerated: $newSessionId" }
        return newSessionId
    }
}
