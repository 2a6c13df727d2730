/*
 * Immutable event screen state. Defaults describe no event, not playing, with PiP off; changes are
 * made through copy.
 */
package event.pip

import android.graphics.RectF
import app.mvi.UiState

data class EventUiState(
   val eventId: String? = null,
   val eventSlug: String? = null,
   val playerLayoutRect: RectF? = null,
   val isPlaying: Boolean = false,
   val requestToEnterPipMode: Boolean = false,
   val pipEnabled: Boolean = false,
   val shouldCloseActivity: Boolean = false,
   val deviceOrientationLocked: Boolean = false,
) : UiState
