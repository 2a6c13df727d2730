/*
 * Wraps an Android KeyEvent so that equality, hashing and text form all come from the wrapped
 * event.
 */
package compose.keyinput

import android.view.KeyEvent

class KeyEventWrapper(
    val nativeKeyEvent: KeyEvent
) {

    override fun equals(
        other: Any?
    ) =
        other is KeyEventWrapper && nativeKeyEvent == other.nativeKeyEvent

    override fun hashCode() =
        nativeKeyEvent.hashCode()

    override fun toString() =
        "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
