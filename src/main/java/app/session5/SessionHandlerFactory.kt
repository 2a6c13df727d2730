/*
 * Builds a new RatingDialogDetection from the same sources SessionFactory uses,
 * AppComponent.getSessionExecutor(), SessionTracker and SessionRepository, plus a task creator
 * made from f00_2 and b_2(22); SessionConfig wraps this factory as handlers.
 */
package app.session5

import app.executor2.AppComponent
import com.google.android.gms.internal.ads.f00_2
import io.talbelia.internal.functions.b_2
import lg.SessionRepository
import lg.SessionTracker
import rating.detection.RatingDialogDetection

object SessionHandlerFactory : () -> Any {
    override fun invoke(): Any {
        return RatingDialogDetection(
            executor = AppComponent.getSessionExecutor(),
            taskCreator = f00_2(b_2(22)),
            contextProvider = SessionTracker,
            storageProvider = SessionRepository
        )
    }
}
