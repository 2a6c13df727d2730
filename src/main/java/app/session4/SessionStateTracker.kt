/*
 * Tracks whether a control session and a caption session are open, using four volatile flags
 * updated as SDK events arrive. ControlSignals and CaptionSignals open a session, ControlEvent and
 * EventSignals close one, and each pair touches only its own two flags.
 */
package app.session4

import java.util.concurrent.locks.ReentrantLock

import device.isDeviceSupported
import events.CaptionSignals
import events.ControlEvent
import events.ControlSignals
import events.EventSignals
import events.SdkEvent

internal object SessionStateTracker {
    @Volatile
    var controlActive: Boolean = false
    @Volatile
    var controlPending: Boolean = false
    @Volatile
    var captionActive: Boolean = false
    @Volatile
    var captionPending: Boolean = false

    /**
     * Fair lock: waiting threads acquire it in arrival order.
     */
    val stateLock = ReentrantLock(true)

    // A closing event that arrives before its opening event is remembered as pending,
    // so that the following opening event resets both flags instead of activating.
    fun handleSessionEvent(event: SdkEvent) {
        // Events of any other type match no branch and leave every flag unchanged.
        when (event) {
            ControlSignals -> {
                // Opens only on a supported device with no close pending; otherwise both flags end
                // up false.
                if (isDeviceSupported() && !controlPending) {
                    controlActive = true
                } else {
                    controlActive = false
                    controlPending = false
                }
            }

            is ControlEvent -> {
                // Example: ControlEvent arrives first, so controlPending becomes true; the next
                // ControlSignals clears both flags; a later ControlSignals on a supported device
                // sets controlActive.
                if (controlActive) {
                    controlActive = false
                    controlPending = false
                } else {
                    controlPending = true
                }
            }

            CaptionSignals -> {
                if (isDeviceSupported() && !captionPending) {
                    captionActive = true
                } else {
                    captionActive = false
                    captionPending = false
                }
            }

            EventSignals -> {
                if (captionActive) {
                    captionActive = false
                    captionPending = false
                } else {
                    captionPending = true
                }
            }
        }
    }
}
