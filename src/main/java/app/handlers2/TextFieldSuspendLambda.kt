/*
 * Runs one gesture-handling routine of the session within the given gesture scope, chosen by
 * caseId.
 */
package app.handlers2

import app.calendar2.detectTaps
import ln.GestureScope
import app.coroutines4.SessionTapHandler
import zl.PlaybackParams

class TextFieldSuspendLambda(
    private val session: PlaybackParams,
    private val scope: GestureScope,
    private val caseId: Int,
) {
    suspend fun run() {
        when (caseId) {
            // Cases 0, 1 and the default all call handleGestures; only 2 and 3 differ.
            0 -> session.handleGestures(scope)
            1 -> session.handleGestures(scope)
            2 -> session.handleDrag(scope)
            // Each tap goes to a handler bound to the session.
            3 -> scope.detectTaps(onTap = SessionTapHandler(session, 1))
            else -> session.handleGestures(scope)
        }
    }
}
