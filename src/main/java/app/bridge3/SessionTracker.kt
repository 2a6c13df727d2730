/*
 * Keeps the current session id and the time of the last session start in memory and mirrors both
 * to repositories so they outlive the process. At construction it loads whatever the repositories
 * hold, and refreshSession replaces both values with a fresh id and the current time and then
 * writes them back.
 */
package app.bridge3

import app.analytics6.UserIdProvider
import app.bugs.toOptional
import app.flow.emit.FlowMarker
import app.logging.logWelredorInternalInfo
import app.provider2.ConfigProvider
import app.repository.Repository
import io.reactivex.subjects.b_2
import io.reactivex.subjects.d_2

class SessionTracker(
  private val lastActivityTimestampRepository: Repository<String>,
  private val sessionIdRepository: Repository<String>,
  private val userIdProvider: UserIdProvider,
  private val configProvider: ConfigProvider,
  private val logger: FlowMarker,
  private val sessionIdFunc: () -> String,
  private val currentTimeFunc: () -> Number
) : SegmentStateMarker {

  private val sessionStartSubject = b_2<IdentifiedSession>()

  /**
   * A missing stored timestamp falls back to 0; a stored string that is not a whole number makes
   * toLong throw while the tracker is being built.
   */
  private var lastActivityMillis = lastActivityTimestampRepository.get().toOptional()
      .map { it.toLong() }
      .getOrElse { 0L }

  private var sessionId = sessionIdRepository.get().toOptional()
      .getOrElse { "" }

  private val sessionIdSubject = d_2<String>()

  /** Starts a new session and persists its id and start time. */
  fun refreshSession(): String {
    lastActivityMillis = currentTimeFunc().toLong()

    val session = sessionIdFunc()
    sessionId = session

    // The in-memory fields change first and both stores follow, so once the call returns the
    // fields and the repositories hold the same pair.
    lastActivityTimestampRepository.store(lastActivityMillis.toString())
    sessionIdRepository.store(sessionId)

    logger.logWelredorInternalInfo { "SessionTracker.refreshSession: Current sessionId = $session" }

    return session
  }
}
