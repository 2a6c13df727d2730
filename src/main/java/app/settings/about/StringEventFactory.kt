/*
 * Adapts a plain string callback into debug events, using an integer chosen at construction.
 */
package app.settings.about

import app.debug.AppVersionPressed
import app.debug.DeviceIdPressed
import app.debug.EventSink
import app.debug.PasscodeEntered

/**
 * Wraps a string in the event selected by [track] (app version, device id or
 * passcode input) and sends it to [sink].
 */
class StringEventFactory(
    private val sink: EventSink,
    private val track: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Track 0 sends AppVersionPressed and 1 sends DeviceIdPressed. Every other value,
        // including negatives, sends PasscodeEntered.
        when (track) {
            0 -> sink.onEvent(
                AppVersionPressed(value),
            )
            1 -> sink.onEvent(
                DeviceIdPressed(value),
            )
            else -> sink.onEvent(
                PasscodeEntered(value),
            )
        }
    }
}
