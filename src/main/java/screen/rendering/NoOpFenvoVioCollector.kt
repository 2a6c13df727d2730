/*
 * Implements the capture handler with methods that do nothing, so callers can use it the same way
 * when the real collector cannot be built; it keeps no state, and call order does not matter.
 */
package screen.rendering

import android.view.Window

internal class NoOpFenvoVioCollector : FenvoVioCaptureHandler {

    override fun startCapture(
        keyIdentifier: String,
        window: Window,
        screenName: String,
        startTime: Long,
        startFrameTime: Long,
        endFrameTime: Long
    ) = Unit

    override fun stopCapture(keyIdentifier: String) = Unit

    override fun stopAll() = Unit

    override fun updateCapture(
        keyIdentifier: String,
        screenName: String,
        endTime: Long,
        endFrameTime: Long?
    ) = Unit

    override fun endCapture(keyIdentifier: String, endTime: Long, endFrameTime: Long?) = Unit

    override fun clearAll() = Unit
}
