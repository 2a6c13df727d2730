/*
 * Wraps one terminal ANR as a high-priority crash report event. The base class receives the
 * session id, timestamp and OS trace. writeBaseFields then appends the ANR message, a fixed v2
 * version tag and the early flag after the base fields.
 */
package anr2

import app.crash4.BaseReportEvent
import app.crash4.ReportEventType
import app.json5.JsonWriter
import app.process.ProcessTrace
import java.io.IOException

class CrashAnrEvent(
    id: String,
    timestamp: Long,
    val anrMessage: String?,
    val early: Boolean,
    osTrace: ProcessTrace,
) : BaseReportEvent(
    eventType = ReportEventType.CRASH_ANR,
    timestamp = timestamp,
    sessionId = id,
    additionalFields = { osTrace },
    isHighPriority = true,
) {

    @Throws(IOException::class)
    override fun writeBaseFields(writer: JsonWriter) {
        super.writeBaseFields(writer)
        writer.writeName("ANR_message")
        writer.writeValue(anrMessage)
        writer.writeName("anr_version")
        writer.writeValue("v2")
        writer.writeName("early_anr")
        writer.output.value(early)
    }
}
