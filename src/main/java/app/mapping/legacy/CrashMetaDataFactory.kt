/*
 * Builds CrashMetadata from a CrashData record, taking message and name from the nested "error"
 * object of its JSON, mapping the crash type to a label, and parsing the agent state into a map.
 */
@file:JvmName("CrashMetaDataFactory")

package app.mapping.legacy

import app.crash2.CrashType
import app.ids.IdUtils
import app.log.CrashData
import app.log.CrashMetadata
import app.util6.AppUtils
import org.json.JSONObject

fun toCrashMetaData(crash: CrashData): CrashMetadata {
    val occurrenceId = crash.occurrenceId.toString()
    // Without errorJson or an "error" object, message ends up null and name becomes an empty
    // string.
    val errorObj = crash.errorJson?.let { JSONObject(it).optJSONObject("error") }
    val message = errorObj?.optString("message")
    val name = errorObj?.optString("name") ?: ""
    val type = crash.type
    // Crash and NonFatal get fixed labels; any other type uses its name.
    val typeValue = when (type) {
        CrashType.Crash -> "Crash"
        CrashType.NonFatal -> "Non-Fatal"
        else -> type.name
    }
    val xAppState = crash.agentState?.let { AppUtils.parseJsonToMap(it) }
    return CrashMetadata(occurrenceId, name, typeValue, IdUtils.isRateLimitedId(occurrenceId), message, xAppState)
}
