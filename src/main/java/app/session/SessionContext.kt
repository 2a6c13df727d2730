/*
 * Pairs a session id with a launch id, giving value equality over both strings, a matching hash
 * and JSON output as a two-field object.
 */
package app.session

import json.JsonObjectWriter
import json.JsonWritable
import java.io.IOException

/** Raw session and launch ids; each is printed as a SessionId hex value. */
class SessionContext(
    val sessionId: String,
    val launchId: String,
) : JsonWritable {

    @Throws(IOException::class)
    override fun write(writer: JsonObjectWriter) {
        writer.beginObject()
        // The session id goes under raw_session_id here, whereas Session writes the same value as
        // session_id.
        writer.name("raw_session_id")
        writer.value(sessionId)
        writer.name("launch_id")
        writer.value(launchId)
        writer.endObject()
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is SessionContext) return false
        if (sessionId != obj.sessionId) return false
        if (launchId != obj.launchId) return false
        return true
    }

    /**
     * The hash uses the usual 31-multiplier combination over the same two fields equals compares,
     * so equal contexts hash alike.
     */
    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + launchId.hashCode()
        return result
    }

    /**
     * Each raw string is wrapped as SessionId(hex=...), so ids ab and cd print as
     * SessionContext(sessionId=SessionId(hex=ab), launchId=SessionId(hex=cd)).
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("SessionContext(sessionId=")
        sb.append("SessionId(hex=$sessionId)")
        sb.append(", launchId=")
        sb.append("SessionId(hex=$launchId)")
        sb.append(")")
        return sb.toString()
    }
}
