package app.runtime2

import app.json5.JsonWriter
import app.json5.JsonWriter2

/**
 * Record of a session's outcome, written as a single JSON object with
 * snake_case keys:
 *
 * ```
 * {
 *   "session_id":              <session id>,
 *   "launch_id":               <launch id>,
 *   "process_id":              <pid>,
 *   "start_epoch_micros":      <start time, microseconds>,
 *   "foreground_start_micros": <foreground start time, microseconds>,
 *   "stitched":                <boolean>,
 *   "duration_micros":         <duration, microseconds>,
 *   "status":                  <end reason label>
 * }
 * ```
 *
 * Keys are written in a different order than the properties are declared.
 */
data class Session(
    val context: SessionContext,
    val processId: Int,
    val startMicros: Long,
    val startMonotonicNanos: Long,
    val durationMicros: Long,
    val foregroundStartMicros: Long,
    val stitched: Boolean,
    val endReason: RunState,
) : JsonWriter2 {
    /**
     * Context fields are flattened into session_id and launch_id here, not nested as
     * SessionContext.write would emit them. startMonotonicNanos is never written, and only the
     * label of endReason appears.
     */
    override fun write(writer: JsonWriter) {
        writer.beginObject()
        writer.name("session_id")
        writer.value(context.sessionId)
        writer.name("launch_id")
        writer.value(context.launchId)
        writer.name("process_id")
        writer.accept(processId)
        writer.name("start_epoch_micros")
        writer.accept(startMicros)
        writer.name("foreground_start_micros")
        writer.accept(foregroundStartMicros)
        writer.name("stitched")
        writer.value(stitched)
        writer.name("duration_micros")
        writer.accept(durationMicros)
        writer.name("status")
        writer.value(endReason.label)
        writer.endObject()
    }
}
