/*
 * Engages or releases the JVM crash recorder according to the JVM crash config gate. start applies
 * the resolved config and engages the recorder when the gate is on. An engaged recorder is built
 * from the factory's parts and the given vault and is set as the binder's sink. Disengaging,
 * through a disabled update or shutdown, drops the recorder and clears the sink only if it still
 * points at that recorder.
 */
package crash.jvm

import app.bundler.SdkCore
import app.ads4.TaggedHolder
import binding.CrashBinder
import com.google.android.gms.internal.ads.h1
import com.google.android.gms.internal.ads.k61_2
import com.google.android.gms.internal.ads.o90_2
import config.CrashConfigurator
import diagnostics.Diagnostics
import failures.AnrStore
import logging.TaggedLogger
import logutil.LogUtils
import recording.IdleTimer

/**
 * Owns the JVM crash recorder: while the JVM crash gate is enabled the recorder is created and bound to the
 * binder as its sink; on disengage or shutdown it is unbound again.
 */
internal class JvmCrashDelegate(
    clock: h1,
    private val logger: TaggedLogger,
    private val diagnostics: Diagnostics,
    private val binder: CrashBinder,
) {

    private val configurator = CrashConfigurator(6)
    private val recorderFactory = o90_2(clock, SdkCore(11))
    /**
     * Non-null exactly while engaged; the same object is what this class set as binder.sink.
     */
    private var recorder: IdleTimer? = null
    private var tombstones: k61_2? = null

    fun updateRecorder(enabled: Boolean, tombstonesVault: k61_2) {
        if (enabled) {
            // Repeated enabled calls do nothing once a recorder exists, so a later vault argument
            // is ignored until a disengage happens.
            if (recorder == null) {
                recorder = IdleTimer(recorderFactory.c as SdkCore, recorderFactory.b as h1, tombstonesVault).also {
                    binder.sink = it
                }
                LogUtils.logDebug(logger, TAG, CATEGORY, "Recorder engaged")
            }
        } else {
            disengageRecorder()
        }
    }

    fun disengageRecorder() {
        recorder?.let { owned ->
            if (binder.sink === owned) {
                binder.sink = null
            }
            // Cleared in every case, so the next enabled update builds and binds a fresh recorder.
            recorder = null
            LogUtils.logDebug(logger, TAG, CATEGORY, "Recorder disengaged")
        }
    }

    fun start(resolved: TaggedHolder, tombstonesVault: k61_2) {
        // If applyConfig throws, tombstones keeps its old value and the recorder is left
        // untouched; the failure is logged and reported instead of rethrown.
        runCatching {
            configurator.applyConfig(resolved)
            tombstones = tombstonesVault
            val enabled = (configurator.state as JvmCrashConfig).enabled
            // A disabled config here also disengages a recorder engaged by an earlier start.
            updateRecorder(enabled, tombstonesVault)
            LogUtils.logDebug(logger, TAG, CATEGORY, "Delegate started (enabled=$enabled)")
        }.onFailure { throwable ->
            LogUtils.logTagged(logger, TAG, CATEGORY, "JvmFatalCrashDelegate.start failed")
            AnrStore.recordFailure(diagnostics, throwable, CATEGORY, "start", 1)
        }
    }

    fun shutdown() {
        // With no recorder engaged, this only logs, so calling shutdown twice is harmless.
        runCatching {
            disengageRecorder()
            LogUtils.logDebug(logger, TAG, CATEGORY, "Delegate shutdown")
        }.onFailure { throwable ->
            LogUtils.logTagged(logger, TAG, CATEGORY, "JvmFatalCrashDelegate.shutdown failed")
            AnrStore.recordFailure(diagnostics, throwable, CATEGORY, "shutdown", 0)
        }
    }

    private companion object {
        const val TAG = "LCQ-CR"
        const val CATEGORY = "crashes"
    }
}
