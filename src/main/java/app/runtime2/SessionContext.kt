package app.runtime2

import app.json5.JsonWriter
import app.json5.JsonWriter2

/**
 * Identity of a session: its raw session id and the launch id.
 * Equality is field by field.
 */
data class SessionContext(
    val sessionId: String,
    val launchId: String,
) : JsonWriter2 {
    /**
     * The id goes under raw_session_id, unlike Session.write, which uses session_id.
     */
    override fun write(writer: JsonWriter) {
        writer.beginObject()
        writer.name("raw_session_id")
        writer.value(this.sessionId)
        writer.name("launch_id")
        writer.value(this.launchId)
        writer.endObject()
    }

    // Each id is rendered in its SessionId(hex=...) form
    override fun toString(): String =
        "SessionContext(sessionId=SessionId(hex=$sessionId), launchId=SessionId(hex=$launchId))"
}
