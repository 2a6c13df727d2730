/*
 * Reports a grade-access change: it asks the notification handler for the access type as it stands
 * now, then hands the initial and current types as one GradeAccessUpdate to the handler's tagged
 * holder for a downgrade check.
 */
package account.link

import app.events.GradeAccessType
import app.events.GradeAccessUpdate
import app.holder.TaggedHolder
import app.notify.MultiNotificationHandler

class GradeAccessResolver(
    private val captureAudioGradeAccessUseCase: MultiNotificationHandler,
    private val initialGradeAccessType: GradeAccessType,
) : PageCursor {

    override suspend fun resolveGradeAccess() {
        // The cast throws ClassCastException if second is not a TaggedHolder, before the grade is
        // resolved.
        val gradeAccessEvents = captureAudioGradeAccessUseCase.second as TaggedHolder
        val afterGradeAccessType = captureAudioGradeAccessUseCase.resolveGrade()
        gradeAccessEvents
            .checkSubscriptionDowngrade(GradeAccessUpdate(initialGradeAccessType, afterGradeAccessType))
    }
}
