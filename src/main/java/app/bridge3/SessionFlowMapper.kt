/*
 * Steps of the session-timeout logic for a SessionTracker, picked by kind. Kind 2 yields a Triple
 * each time the configured timeout changes. Kind 3 turns that Triple into a timer that refreshes
 * the session, and kind 0 is the timer's refresh step.
 */
package app.bridge3

import app.provider2.ConfigStateStore
import diagnostics.AppUtils
import app.article.ui4.LambdaDispatcher
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds

class SessionFlowMapper(val session: SessionTracker, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            AppUtils.logInternalInfo(session.logger) { "Session timed out, refreshing session..." }

            session.refreshSession()
        }
        1 -> {
            val userId = value as String

            // Emits once immediately, then on each sessionIdSubject change. It always maps to the
            // current session.sessionId rather than the emitted value.
            session.sessionIdSubject.startWith(true).map {
                AppUtils.logInternalInfo(session.logger) {
                    "Incrementing session lifecycle for $userId, on change to config in $userId"
                }
                session.sessionId
            }
        }
        // distinctUntilChanged means a repeated timeout emits no new Triple; 30 seconds becomes
        // 30000 ms.
        2 -> {
            val config = value as Pair<*, *>

            val sessionInactivityMs = (config.second as Number).toLong()
            val userId = config.first as String

                (session.configProvider as ConfigStateStore).configSubject
                    .map { it.sessionTimeoutSeconds.seconds.inWholeMilliseconds }
                    .distinctUntilChanged()
                    .map { timeout ->
                        Triple(
                            userId,
                            sessionInactivityMs,
                            timeout,
                        )
                    }
        }
        3 -> {
            val (userId, sessionInactivityMs, timeout) = value as Triple<String, Long, Long>

            // Time left before the current session expires
            val remainingChange = timeout + sessionInactivityMs - session.currentTimeFunc().toLong()

            // Example: timeout 30000, inactivity value 1000000 and now 1010000 give 20000. At now
            // 1040000 the result is -10000, so the session is refreshed and the first tick waits a
            // full 30000. Zero also takes the refresh branch.
            val sessionTimeout = if (remainingChange > 0) {
                remainingChange
            } else {
                // Session expired before countdown starts
                AppUtils.logInternalInfo(session.logger) { "Inactive session; refresh: " }

                // Generate a new session ID and listen to the countdown from there
                session.refreshSession()
                // The refresh runs before startWith is built below, so the first emitted id is the
                // new one.
                timeout
            }

            // First tick after the remaining time, then once per session timeout
            io.reactivex.m.interval(sessionTimeout, timeout, TimeUnit.MILLISECONDS)
                .map(SessionFlowMapper(session, 0))
                .startWith(session.sessionId)
                .map(LambdaDispatcher(4, userId, session))
        }
        else -> {
            val query = value as DownloadViewModel

            session.sessionStartSubject.onNext(query)
        }
    }
}
