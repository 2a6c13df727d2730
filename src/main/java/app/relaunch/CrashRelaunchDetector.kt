/*
 * Checks, gate by gate, whether the current process follows a force-restart exit record from the
 * extractor, using settings taken from each input. A failed gate logs at info and stops. A record
 * that passes every gate logs a warning and is reported to diagnostics. Each path returns
 * EMPTY_RESULT.
 */
package app.relaunch

import android.app.ActivityManager
import app.dispatch2.SelectionState
import app.telmetia.DetectionResult
import app.telmetia.Detector
import com.google.android.gms.internal.ads.du_2
import detection.DetectionInput
import logging.logInfo
import logging.logWarning
import logging2.Logger2
import monitoring.Diagnostics
import reporting.logError

class CrashRelaunchDetector(
    private val extractor: du_2,
    private val logger: Logger2,
    private val diagnostics: Diagnostics,
) : Detector {

    /**
     * The defaults keep the gate off and set a 30 000 ms window until input settings override
     * them.
     */
    private val configurator = SelectionState<AudioPlayerAction>().apply {
        source = ActionCallback.DEFAULT
        value = AudioPlayerAction(
            gateForceRestartsEnabled = false,
            relaunchWindowMs = 30_000L,
        )
    }

    override fun detect(input: DetectionInput): DetectionResult {
        // This runs before any gate reads the value, so each call sees the input's settings rather
        // than the defaults or a previous call's settings.
        configurator.update(input.settings)

        // Gate 1: feature disabled
        if (!configurator.value.gateForceRestartsEnabled) {
            logger.logInfo("LCQ-CR", "crashes", "Force restarts gate disabled")
            return EMPTY_RESULT
        }

        // Gate 2: current process metadata must be present
        val current = input.currentProcess ?: return EMPTY_RESULT
        val currentTs = current.timestamp

        // Gate 3: find a matching-pid force-restart record (reason=10) newer than the current process timestamp
        val exitReason = 10

        // Keeps reason-10 records with a positive pid and a timestamp strictly after the current
        // one, sorted newest first, so the pid match below takes the most recent record.
        val candidateRecords = extractor
            .h(currentTs)
            .filter { it.reason == exitReason }
            .filter { it.pid > 0 }
            .filter { it.timestamp > currentTs }
            .sortedWith(compareByDescending { it.timestamp })

        val candidate = candidateRecords.firstOrNull { it.pid == current.pid }
        if (candidate == null) {
            logger.logInfo("LCQ-CR", "crashes", "No attributable force-restart record")
            return EMPTY_RESULT
        }

        // Counts every other surviving record, whatever its pid. For example, three candidates
        // with one match give dropped = 2.
        val dropped = candidateRecords.size - 1
        if (dropped > 0) logger.logInfo(
            tag = "LCQ-CR",
            topic = "crashes",
            message = "Dropped $dropped unattributed force-restart record(s)",
        )

        // Gate 4: process importance must be foreground or foreground service
        val foregroundImportances = setOf(
            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND,
            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE,
        )

        if (candidate.importance !in foregroundImportances) {
            logger.logInfo(
                tag = "LCQ-CR",
                topic = "crashes",
                message = "FG-recency gate rejected pid=${candidate.pid} ts=${candidate.timestamp}",
            )
            return EMPTY_RESULT
        }

        // Gate 5: the relaunch window cannot be validated; report it and return no result
        logger.logWarning("LCQ-CR", "crashes", "CurrentProcessInfo missing; cannot validate relaunch window")

        // Only a foreground candidate reaches this line. The exception is built here but is not
        // thrown.
        diagnostics.logError(IllegalStateException("CurrentProcessInfo missing"), "crashes", "detect", 0)
        return EMPTY_RESULT
    }

    companion object {
        val EMPTY_RESULT = DetectionResult(null, emptyList())
    }
}
