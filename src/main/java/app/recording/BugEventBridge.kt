/*
 * Forwards permission request data to BugPlugin.a, but only when a handler is registered under the
 * key SendDataToRecordingService.
 */
package app.recording

import ai.belmetor.bug.BugPlugin
import ai.belmetor.bug.a_2
import app.transition.HashUtils
import java.util.HashMap

object BugEventBridge {
    private val handlers: MutableMap<String, a_2> = HashMap()
    fun sendDataToRecordingService(data: PermissionRequest) {
        handlers["SendDataToRecordingService"]?.let {
            // Any exception from the call is logged rather than thrown to the caller.
            try {
                BugPlugin.a(data)
            } catch (e: Exception) {
                HashUtils.logError(e, StringBuilder("Something went wrong while post event "), "BELMETOR-Core")
            }
        }
    }
}
