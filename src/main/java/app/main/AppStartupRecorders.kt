/*
 * What the main activity's view model records about the app's start: why the splash ended (the
 * splash exit reason in the startup tracker's attributes, "timeout" or "fetches_first") and the
 * times around a return from the background, which tell a hot start from a cold one.
 */
package app.main

import app.dispatch3.NamedConstant
import android.os.SystemClock
import performance.AppPerformanceTraceName
import startup.StartupMarker
import startup.StartupTracker

class AppStartupRecorders(
    val startupTracker: SplashExitRecorder = SplashExitRecorder(),
    val coldStartTracker: ColdStartTracker = ColdStartTracker(),
    val tracer: StartupTraceRecorder = StartupTraceRecorder(),
)

/**
 * The start's spans that end at a screen (the home's view built, for the main screen becoming
 * visible): a span's end is kept once, as its time since the process started, in the startup
 * tracker's attributes.
 */
class StartupTraceRecorder {
    fun stopTrace(name: AppPerformanceTraceName) {
        synchronized(StartupTracker.lock) {
            val start = StartupTracker.markers[StartupMarker.PROCESS_START] ?: return
            StartupTracker.attributes.putIfAbsent(name.traceName, SystemClock.uptimeMillis() - start)
        }
    }
}

class SplashExitRecorder {
    /** Only the first reason counts: the splash ends once. */
    fun record(reason: NamedConstant) {
        synchronized(StartupTracker.lock) {
            StartupTracker.attributes.putIfAbsent("splash_exit_reason", reason.label)
        }
    }
}

/** Uptimes (SystemClock.uptimeMillis) of the last stop and of the hot start that followed it. */
class ColdStartTracker {
    @Volatile
    var backgroundedAtMs: Long = 0L

    @Volatile
    var hotStartAtMs: Long = 0L

    @Volatile
    var isHotStartInProgress: Boolean = false
}
