/*
 * Holds one finished session's timing, ids and end reason, and writes them as a single flat JSON
 * object with the context's two ids inlined rather than nested.
 */
package app.session

import json.JsonObjectWriter
import json.JsonWritable
import java.io.IOException

/** One complete session. */
data class Session(
    val context: SessionContext,
    val processId: Int,
    val startMicros: Long,
    val startMonotonicNanos: Long,
    val durationMicros: Long,
    val foregroundStartMicros: Long,
    val stitched: Boolean,
    val endReason: SessionEnd,
) : JsonWritable {

    /**
     * Keys are written in a fixed order; processId is widened to Long, stitched goes through the
     * underlying jsonWriter, and the end reason is written as its code.
     */
    @Throws(IOException::class)
    override fun write(writer: JsonObjectWriter) {
        writer.beginObject()
        writer.name("session_id")
        writer.value(context.sessionId)
        writer.name("launch_id")
        writer.value(context.launchId)
        writer.name("process_id")
        writer.value(processId.toLong())
        writer.name("start_epoch_micros")
        writer.value(startMicros)
        writer.name("foreground_start_micros")
        writer.value(foregroundStartMicros)
        writer.name("stitched")
        writer.jsonWriter.value(stitched)
        writer.name("duration_micros")
        writer.value(durationMicros)
        writer.name("status")
        writer.value(endReason.code)
        writer.endObject()
    }
}
