/*
 * Runnable that brings one session's stored feature flags in line with the flag store. It reads
 * the current flags. If there are any, it turns them into a key/value JSON text and inserts a row
 * for sessionSerial through a named background executor. If there are none, it deletes that
 * session's rows instead. In both branches a failure is caught and logged, never rethrown.
 */
package app.session2

import app.ErrorMessages
import app.diagnostics.util.AppHelpers
import callbacks.ContactParser
import com.android.billingclient.api.k0_2
import db.SqlArgument
import logging.InternalLogger
import org.json.JSONObject
import threading.BackgroundExecutor

class SessionFeatureFlagsTask(val sessionSerial: Long) : Runnable {
    override fun run() {
        val flagsHolder = EventLogger.featureFlagsStore.value
        val sqlDatabaseWrapper = flagsHolder.database
        // A null result and an empty one both lead to the delete branch below.
        val flags =
            flagsHolder.flagsProvider.getFlags(1.0f)

        if (flags?.isNotEmpty() == true) {
            // Null entries are dropped, so only real flags are written. Calling toString on the
            // list gives bracketed text with each object's JSON joined by commas, such as
            // [{"key":"a","value":true}, {"key":"b","value":false}].
            val flagsJsonArray = flags
                .filterNotNull()
                .map {
                    JSONObject().apply {
                        put("key", it.key)
                        put("value", it.value)
                    }
                }

            val contentValuesObject = k0_2(9)
            contentValuesObject.G(sessionSerial, "session_serial", true)
            contentValuesObject.I("features_flags_array", flagsJsonArray.toString(), false)

            // runCatching stops a thrown exception from leaving run(); it is only logged.
            runCatching {
                BackgroundExecutor.named("BELMETOR-db-executor").submitAndGet(
                    ContactParser(
                        "session_features_flags_table",
                        sqlDatabaseWrapper,
                        contentValuesObject
                    )
                ) ?: -1L
            }.exceptionOrNull()?.let {
                // The formatted message goes to two loggers, each with the original cause.
                val errorMessage =
                    "Something went wrong while inserting session features flags"
                val exception =
                    ErrorMessages.format(
                        errorMessage,
                        it,
                    )
                AppHelpers.logError(
                    exception,
                    0,
                    it
                )
                InternalLogger.w(
                    "BELMETOR-Core",
                    exception,
                    it
                )
            }
        } else {
            runCatching {
                // The single argument is the serial as a string. It fills the one placeholder in
                // "session_serial=? ".
                val selectionArgs = ArrayList<SqlArgument>().apply {
                    add(SqlArgument(sessionSerial.toString(), true))
                }

                sqlDatabaseWrapper.delete(
                    "session_features_flags_table",
                    "session_serial=? ",
                    selectionArgs
                )
            }.exceptionOrNull()?.let {
                // A failed delete follows the same two-logger path as a failed insert.
                val errorMessage =
                    "Something went wrong while clearing session features flags"
                val exception =
                    ErrorMessages.format(
                        errorMessage,
                        it
                    )
                AppHelpers.logError(
                    exception,
                    0,
                    it
                )
                InternalLogger.w(
                    "BELMETOR-Core",
                    exception,
                    it
                )
            }
        }
    }
}
