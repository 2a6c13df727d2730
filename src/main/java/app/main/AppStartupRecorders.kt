/*
 * What the main activity's view model records about the app's start: why the splash ended (the
 * splash exit reason in the startup tracker's attributes, "timeout" or "fetches_first") and the
 * times around a return from the background, which tell a hot start from a cold one.
 */
package app.main

import app.dispatch3.NamedConstant
import startup.StartupTracker

class AppStartupRecorders(
    val startupTracker: SplashExitRecorder = SplashExitRecorder(),
    val coldStartTracker: ColdStartTracker = ColdStartTracker(),
)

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
