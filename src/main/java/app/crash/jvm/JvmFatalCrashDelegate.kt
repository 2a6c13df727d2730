/*
 * Engages and disengages a TelemetryCore recorder as the uncaught-exception forwarder's delegate,
 * based on JvmCrashSettings. start refreshes settings, keeps the vault and passes the enabled flag
 * to setRecording. setRecording builds at most one recorder per engaged period and installs it on
 * binder. start and shutdown catch any failure, log it and report it to diagnostics instead of
 * throwing.
 */
package app.crash.jvm

import app.crashes.UncaughtExceptionForwarder
import carousel.CarouselCollectionItems
import com.google.android.gms.internal.ads.h1
import com.google.android.gms.internal.ads.q61_2
import app.core3.ComponentHolder
import features.ResolvedConfig
import io.reactivex.internal.functions.h_2
import logging2.Logger3
import logtools.logFailure
import logtools.logInfo
import app.remoteconfig4.TaskDispatcher
import app.airship2.AppUtils
import app.telemetry2.TelemetryCore

internal class JvmFatalCrashDelegate(
    clock: h1,
    private val logger: Logger3,
    private val diagnostics: ComponentHolder,
    private val binder: UncaughtExceptionForwarder,
) {
    private val configurator = CarouselCollectionItems(6)

    private val recorderFactory =
        TaskDispatcher(
            clock,
            h_2(),
        )

    /**
     * Non-null exactly while a recorder is engaged; this is what makes repeated enable calls
     * no-ops.
     */
    private var recorder: TelemetryCore? = null

    var tombstonesVault: q61_2? = null

    fun setRecording(
        on: Boolean,
        inbox: q61_2,
    ) {
        if (on) {
            // While a recorder exists, later enable calls ignore their inbox argument until
            // recording is turned off.
            if (recorder == null) {
                val r = recorderFactory.build(inbox)
                binder.delegate = r
                recorder = r
                logInfo(logger, "LCQ-CR", "crashes", "Recorder engaged")
            }
        } else {
            stopRecorder()
        }
    }

    fun shutdown() {
        runCatching {
            stopRecorder()
            logInfo(logger, "LCQ-CR", "crashes", "Delegate shutdown")
        }.onFailure {
            logFailure(logger, "LCQ-CR", "crashes", "JvmFatalCrashDelegate.shutdown failed")
            AppUtils.logError(diagnostics, it, "crashes", "shutdown", 0)
        }
    }

    fun start(
        resolved: ResolvedConfig,
        tombstonesVault: q61_2,
    ) {
        runCatching {
            configurator.update(resolved)
            // The vault is stored before settings are read, so it stays set even if a later step
            // throws.
            this.tombstonesVault = tombstonesVault
            val enabled = (configurator.settings as JvmCrashSettings).enabled
            setRecording(enabled, tombstonesVault)
            logInfo(logger, "LCQ-CR", "crashes", "Delegate started (enabled=$enabled)")
        }.onFailure {
            logFailure(logger, "LCQ-CR", "crashes", "JvmFatalCrashDelegate.start failed")
            AppUtils.logError(diagnostics, it, "crashes", "start", 1)
        }
    }

    /**
     * Does nothing, and logs nothing, when no recorder is engaged.
     */
    private fun stopRecorder() {
        recorder?.let {
            // The binder is cleared only if it still holds this recorder, leaving a delegate
            // installed elsewhere untouched. The field is reset either way.
            if (binder.delegate === it) binder.delegate = null
            recorder = null
            logInfo(logger, "LCQ-CR", "crashes", "Recorder disengaged")
        }
    }
}
