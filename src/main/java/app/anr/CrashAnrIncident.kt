/*
 * Describes an ANR found after the process ended. It passes type, timestamp, id and the wrapped OS
 * trace to IncidentBase, and appends its own JSON fields.
 */
package app.anr

import app.network3.Wrapper
import app.lordelor.OsTrace
import incident.IncidentBase
import incident.IncidentType
import serialization.JsonWriter
import java.io.IOException

/**
 * CRASH-ANR incident: an ANR of this process, detected postmortem rather than
 * while it was still alive.
 *
 * [isEarlyAnr] is `false` only when this incident was matched to the exact
 * `pid` recorded in the process ledger; incidents from other ANR exit reasons
 * are marked `true`.
 */
class CrashAnrIncident(
    id: String,
    timestamp: Long,
    @JvmField val anrMessage: String?,
    @JvmField val isEarlyAnr: Boolean,
    osTrace: OsTrace,
) : IncidentBase(
    IncidentType.CRASH_ANR,
    timestamp,
    id,
    Wrapper(osTrace, 13),
    true,
) {
    @Throws(IOException::class)
    override fun writeJson(writer: JsonWriter) {
        // The base fields are written first, followed by ANR_message (possibly null), anr_version
        // fixed at v2, and early_anr written as a boolean through the underlying jsonWriter.
        super.writeJson(writer)
        writer.writeName("ANR_message")
        writer.writeValue(anrMessage)
        writer.writeName("anr_version")
        writer.writeValue("v2")
        writer.writeName("early_anr")
        writer.jsonWriter.value(isEarlyAnr)
    }
}
