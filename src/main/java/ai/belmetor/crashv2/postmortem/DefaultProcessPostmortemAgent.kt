/*
 * Analyzes what the previous process left behind. detect applies the last seen config first and
 * stops early when the master gate is off, the ledger is absent, or its pid is not positive.
 * Otherwise every detector runs on the same input, and their results are merged: one attributed
 * candidate wins by type precedence and then timestamp, and the losers plus all unattributed
 * entries become captures. cleanup deletes handed-off artifacts through the JVM crash detectors
 * only. Failures, whether per detector or overall, are logged and reported and yield an empty or
 * partial result.
 */
package ai.belmetor.crashv2.postmortem

import android.app.ActivityManager
import android.content.Context
import androidx.annotation.Keep
import app.anr.CrashAnrDetector
import com.google.android.gms.internal.ads.k61_2
import configuration.Configurator
import coordination.ProcessInfoCoordinator
import app.config.flags.CrashReportingConfig
import crashmodel.AttributedCandidate
import crashmodel.CrashType
import crashmodel.HandedOffArtifact
import app.exit.DetectionResult
import app.exit.Detector
import java.io.File
import crash.jvm.JvmCrashDetector
import app.logging.Logger
import masterconfig.MasterConfigurator
import postmortemapi.PostmortemAgent
import app.io.PostmortemInput
import app.io.PostmortemResult
import app.network3.Wrapper
import reporting.AnrStore
import telemetry.Diagnostics
import threadstate.ThreadStateDetector
import app.instabug.util.CoreUtils

/**
 * Runs every crash detector over the previous process and merges their findings into one
 * [PostmortemResult]: the highest-precedence attributed candidate wins, all other candidates
 * are demoted to unattributed captures.
 *
 * A failing detector is logged and reported to diagnostics; the remaining detectors still run.
 */
@Keep
public class DefaultProcessPostmortemAgent
internal constructor(
    private val detectors: List<Detector>,
    private val logger: Logger,
    private val diagnostics: Diagnostics,
    private val masterConfigurator: Configurator = MasterConfigurator(4),
) : PostmortemAgent {

    /** Maps a crash type to its selection precedence; higher wins. */
    public fun precedence(reason: CrashType): Int =
        when (reason) {
            // The when covers every CrashType, so a new type needs its own precedence here. For
            // example, a JVM crash (3) outranks an ANR (2), which outranks a force restart (1).
            CrashType.CAUGHT_EXCEPTIONS -> PRECEDENCE_CAUGHT_EXCEPTIONS
            CrashType.FORCE_RESTART -> PRECEDENCE_FORCE_RESTART
            CrashType.ANR -> PRECEDENCE_ANR
            CrashType.JVM -> PRECEDENCE_JVM
        }

    override fun detect(input: PostmortemInput): PostmortemResult {
        // The trace opens before the try so that the finally block stops it on every exit,
        // including the early returns.
        val agentTrace = diagnostics.getTrace("phx-crashes-postmortem")
        try {
            // Apply the latest config before reading the master gate.
            masterConfigurator.applyConfig(input.lastSeenConfig)
            // If current is not a CrashReportingConfig, the cast throws, and the outer catch turns
            // that into an empty result.
            val crashConfig = masterConfigurator.current as CrashReportingConfig
            if (!crashConfig.effectiveEnabled) {
                // Master gate closed: discard handed-off artifacts and report nothing.
                CoreUtils.logInfo(logger, "LCQ-CR", "crashes", "crashes.enabled master gate disabled")
                cleanup(emptySet())
                return PostmortemResult.EMPTY
            }

            val ledger = input.processLedger
            if (ledger == null) {
                // No ledger from a previous process: nothing to analyze.
                return PostmortemResult.EMPTY
            }
            // A pid of zero or less marks the ledger as malformed. It is reported with priority 1,
            // and no detector runs.
            if (ledger.pid <= 0) {
                CoreUtils.logVerbose(logger, "LCQ-CR", "crashes", "Malformed ProcessLedger: pid=${ledger.pid}")
                AnrStore.report(
                    diagnostics,
                    IllegalArgumentException("Malformed ProcessLedger"),
                    "crashes",
                    "detect",
                    1,
                )
                return PostmortemResult.EMPTY
            }

            // map yields one result per detector, in detector order. A failing detector
            // contributes an empty DetectionResult, so the merge below treats it as having found
            // nothing.
            val detectionResults = detectors.map { detector ->
                runCatching { detector.detect(input) }
                    .getOrElse { t ->
                        val detectorName = detector::class.simpleName ?: detector::class.qualifiedName ?: "UnknownDetector"
                        CoreUtils.logError(logger, "LCQ-CR", "crashes", "Detector $detectorName failed", t)
                        AnrStore.report(
                            diagnostics,
                            t,
                            "crashes",
                            "detect",
                            1,
                        )
                        DetectionResult(attributed = null, unattributed = emptyList())
                    }
            }

            // Pick the winning attributed candidate by precedence, then by timestamp.
            val attributedCandidates = detectionResults.mapNotNull { it.attributed }
            // Precedence decides first and timestamp breaks ties. An ANR at 500 and a JVM crash at
            // 100 give the JVM crash, while two ANRs at 100 and 500 give the one at 500. With no
            // candidates, last is null and the log below is skipped.
            val last = attributedCandidates.maxWithOrNull(
                compareBy<AttributedCandidate>({ precedence(it.type) }, { it.timestamp }),
            )
            // Make the arbitration between several attributed candidates visible in the log.
            if (attributedCandidates.size > 1 && last != null) {
                // The identity check removes only the winning instance, so a value-equal candidate
                // from another detector still counts as a loser.
                val losers = attributedCandidates.filter { it !== last }
                CoreUtils.logInfo(
                    logger,
                    "LCQ-CR",
                    "crashes",
                    "DefaultProcessPostmortemAgent: ${attributedCandidates.size} attributed " +
                        "candidates — ${last.process} wins, demoted ${losers.map { it.process }}",
                )
            }

            // Unattributed captures: every detector's unattributed entries plus the demoted candidates.
            val unattributedFromDetectors = detectionResults.flatMap { it.unattributed }
            // Demoted candidates are appended after the detectors' own unattributed entries, so
            // they always come last in the captures.
            val unattributedFromLosers = attributedCandidates
                .filter { it !== last }
            val unattributedCaptures = unattributedFromDetectors + unattributedFromLosers
            val result = PostmortemResult(lastAttributedCrash = last, unattributedCaptures = unattributedCaptures)
            return result
        } catch (t: Throwable) {
            // Anything escaping the steps above, including config application or the cast, ends in
            // an empty result rather than propagating to the caller.
            CoreUtils.logError(logger, "LCQ-CR", "crashes", "Agent top-level failure", t)
            AnrStore.report(diagnostics, t, "crashes", "detect", 1)
            return PostmortemResult.EMPTY
        } finally {
            agentTrace.stopTrace()
        }
    }

    /** Deletes handed-off artifacts through every JVM crash detector; failures are logged and reported. */
    override fun cleanup(handedOff: Set<HandedOffArtifact>) {
        // Each JVM detector's delete is isolated, so one failure neither stops the others nor
        // escapes cleanup. It is reported with priority 0, and the artifacts stay on disk.
        detectors.filterIsInstance<JvmCrashDetector>().forEach { jvmDetector ->
            runCatching { jvmDetector.deleteHandedOff(handedOff) }
                .onFailure { t ->
                    CoreUtils.logTagged(
                        logger,
                        "LCQ-CR",
                        "crashes",
                        "cleanup failed; artifacts persist for re-detection",
                    )
                    AnrStore.report(
                        diagnostics,
                        t,
                        "crashes",
                        "cleanup",
                        0,
                    )
                }
        }
    }

    public companion object {
        private const val TAG: String = "DefaultProcessPostmortemAgent"

        // Precedence of each crash type when arbitrating attributed candidates; higher wins.
        private const val PRECEDENCE_CAUGHT_EXCEPTIONS: Int = 0
        private const val PRECEDENCE_FORCE_RESTART: Int = 1
        private const val PRECEDENCE_ANR: Int = 2
        private const val PRECEDENCE_JVM: Int = 3

        @Keep
        @JvmStatic
        public fun create(
            context: Context,
            baseDir: File,
            logger: Logger,
            diagnostics: Diagnostics,
        ): PostmortemAgent {
            // The process-info monitor is only available on API 30 and above.
            val processInfoMonitor: Wrapper? =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    // If the service is missing or of another type, the monitor stays null, and
                    // the process-info detectors below are left out.
                    val am = context.getSystemService("activity") as? ActivityManager
                    if (am != null) Wrapper(am) else null
                } else {
                    null
                }
            // This reporter is handed only to the JVM crash detector.
            val engineeringReporter = k61_2(1, baseDir, diagnostics)
            // The JVM detector is unconditional; the ANR and thread-state detectors are added
            // only when the process-info monitor is available.
            val detectors: List<Detector> =
                buildList {
                    add(JvmCrashDetector(engineeringReporter, logger))
                    // Below API 30, or without an ActivityManager, the list holds just the JVM
                    // crash detector.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R &&
                        processInfoMonitor != null
                    ) {
                        // Both detectors share one coordinator over the same monitor.
                        val pinfoCoordinator = ProcessInfoCoordinator(processInfoMonitor)
                        add(CrashAnrDetector(pinfoCoordinator, logger))
                        add(
                            ThreadStateDetector(
                                pinfoCoordinator,
                                logger,
                                diagnostics,
                            ),
                        )
                    }
                }
            // The configurator is not passed, so the agent uses its default MasterConfigurator.
            return DefaultProcessPostmortemAgent(
                detectors = detectors,
                logger = logger,
                diagnostics = diagnostics,
            )
        }
    }
}
