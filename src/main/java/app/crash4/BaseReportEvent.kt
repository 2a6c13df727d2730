/*
 * Base for report events that serialize as a single JSON object. write is final and always wraps
 * writeBaseFields in begin and end object calls, so subclasses add fields by overriding
 * writeBaseFields.
 */
package app.crash4

import app.json5.JsonWriter
import app.json5.JsonWriter2

abstract class BaseReportEvent(
    val eventType: EventType,
    val timestamp: Long,
    val id: String,
    val session: BufferedSource?,
    val hasSession: Boolean,
) : JsonWriter2 {

    final override fun write(writer: JsonWriter) {
        writer.beginObject()
        writeBaseFields(writer)
        writer.endObject()
    }

    /**
     * An override that does not call super leaves out these three fields. attachments_count is
     * always written as 0.
     */
    open fun writeBaseFields(writer: JsonWriter) {
        writer.name("reported_at")
        writer.value(timestamp)
        writer.name("id")
        writer.value(id)
        writer.name("attachments_count")
        writer.value(0L)
    }
}
