/*
 * Forwards recording events to BugPlugin.a, but only while the shared handlers map holds an entry
 * under the send key.
 */
package app.events7

import ai.belmetor.bug.BugPlugin
import ai.belmetor.bug.a_2
import app.logging.LCQLog

object RecordingEventDispatcher {
    @JvmField
    val handlers = HashMap<String, Any>()

    @JvmStatic
    fun sendToRecordingService(recordingEvent: FeaturedPodcast) {
        // Events are only forwarded while a recording handler is registered.
        val eventHandler = handlers["SendDataToRecordingService"] as a_2? ?: return

        // Any exception from the forward is logged and swallowed, so the caller never sees it.
        try {
            BugPlugin.a(recordingEvent)
        } catch (e: Exception) {
            LCQLog.logError(e, StringBuilder("Something went wrong while post event "), "BELMETOR-Core")
        }
    }
}
