/*
 * Builds a CrashMetadata from a stored CrashReport. It reads the error name and message from the
 * report's JSON, turns the crash type into a label, parses the user attributes and checks the
 * occurrence id for rate limiting.
 */
package app.crash

import app.crashreport.CrashMetadata
import crashreport.CrashReport
import org.json.JSONObject
import storage.CrashType
import support.MetadataUtils
import app.support2.SupportUtils

/**
 * Maps a stored [CrashReport] to [CrashMetadata].
 */
object CrashMetaDataMapper {

    /**
     * Map a [CrashReport] to a [CrashMetadata].
     *
     * @param crash The crash to map.
     * @return The metadata built from [crash].
     */
    @JvmStatic
    fun toCrashMetaData(crash: CrashReport): CrashMetadata {
        val occurrenceId = crash.occurrenceId.toString()

        // Message and name come from the "error" object of the stored JSON.
        val errorObject: JSONObject? = crash.errorJson
            ?.let { JSONObject(it).optJSONObject("error") }

        val errorDescription = errorObject?.optString("message")
        // A missing JSON or error object gives an empty code, while the description stays null.
        val errorCode = errorObject?.optString("name") ?: ""

        // CRASH and NON_FATAL get display labels, and any other type uses its enum name.
        val errorType = when (crash.type) {
            CrashType.CRASH -> "Crash"
            CrashType.NON_FATAL -> "Non-Fatal"
            else -> crash.type.name
        }

        // Null attributes stay null rather than becoming an empty map.
        val parsedraw = crash.userAttributes
            ?.let { MetadataUtils.parseMetadataMap(it) }

        val rateLimited = SupportUtils.isRateLimitedId(occurrenceId)

        return CrashMetadata(
            occurrenceId,
            errorCode,
            errorType,
            rateLimited,
            errorDescription,
            parsedraw
        )
    }
}
