/*
 * Writes a session as one JSON object, with its keys in a fixed order. The foreground start time
 * is the only key that may be left out.
 */
package app.crash4

import app.json5.JsonWriter
import app.json5.JsonWriter2

class SessionEvent(
    val duration: Long,
    val foregroundStartTime: Long,
    val rawSessionId: String,
    val launchId: String,
    val status: String,
    val stitchedSession: Boolean,
) : JsonWriter2 {

    override fun write(writer: JsonWriter) {
        writer.beginObject()
        writer.name("raw_session_id")
        writer.value(rawSessionId)
        writer.name("launch_id")
        writer.value(launchId)
        writer.name("duration")
        writer.value(duration)
        // -1 marks a missing foreground start time and drops the key. For example, -1 writes
        // nothing here, while 0 writes 0.
        if (foregroundStartTime != -1L) {
            writer.name("foreground_start_time")
            writer.value(foregroundStartTime)
        }
        writer.name("stitched_session")
        writer.delegate.value(stitchedSession)
        writer.name("status")
        writer.value(status)
        writer.endObject()
    }
}
