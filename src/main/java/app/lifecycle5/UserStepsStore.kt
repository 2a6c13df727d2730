/*
 * Collects log entries as user steps in a synchronized list capped at 100, removing the oldest
 * entry before an add once the cap is reached. Failures are never thrown: each one is formatted,
 * reported as an incident and logged. Reads return a copy, or an empty list on failure.
 */
package app.lifecycle5

import diagnostics.IncidentReporter
import entries.LogEntry
import errors.ErrorMessages
import app.hub.LogReceiver
import sdklog.SdkLogger
import java.util.ArrayList
import java.util.Collections

/**
 * Keeps the latest user steps, dropping the oldest one once 100 steps are stored.
 */
internal class UserStepsStore : LogReceiver<LogEntry> {
    @JvmField
    val steps: MutableList<LogEntry> = Collections.synchronizedList(
        ArrayList<LogEntry>(
            100,
        ),
    )

    /**
     * The copy lets callers iterate without being affected by later adds.
     */
    fun getSteps() = runCatching {
        steps.toList()
    }.onFailure {
        val message = ErrorMessages.format(
            "Error while getting user steps: ",
            it,
        )
        IncidentReporter.report(message, 0, it)
        SdkLogger.error("BELMETOR-Core", message, it)
    }.getOrElse {
        listOf()
    }

    override fun invoke(log: LogEntry) {
        runCatching {
            // At 100 entries, index 0 is dropped so that the list stays at 100 after the add.
            if (steps.size >= 100) {
                steps.removeAt(0)
            }
        }.onFailure {
            val message = ErrorMessages.format(
                "Error while removing step from user steps",
                it,
            )
            IncidentReporter.report(message, 0, it)
            SdkLogger.error("BELMETOR-Core", message, it)
        }

        // The add is guarded separately from the removal, so the new step is still added when the
        // removal fails.
        steps.runCatching {
            add(log)
        }.onFailure {
            val message = ErrorMessages.format(
                "Error while adding step to user steps",
                it,
            )
            IncidentReporter.report(message, 0, it)
            SdkLogger.error("BELMETOR-Core", message, it)
        }
    }
}
