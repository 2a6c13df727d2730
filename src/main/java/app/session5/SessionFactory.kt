/*
 * Builds a new RatingDetectionChecker from SessionTracker as context, SessionRepository as storage
 * and AppComponent's session executor; SessionConfig wraps this factory as sessions.
 */
package app.session5

import app.executor2.AppComponent
import lg.SessionRepository
import lg.SessionTracker
import rating.detection.RatingDetectionChecker

internal object SessionFactory : () -> Any {
    override fun invoke(): Any {
        return RatingDetectionChecker(
            contextProvider = SessionTracker,
            storageProvider = SessionRepository,
            executor = AppComponent.getSessionExecutor()
        )
    }
}
