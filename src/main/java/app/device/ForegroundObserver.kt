/*
 * Mirrors lifecycle start and stop onto the monitor. onStart marks the app as foreground by
 * setting isAppOnBackground and foregroundState to false, and onStop sets both back to true.
 */
package app.device

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ForegroundObserver(
    private val monitor: AppStateMonitor,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        monitor.isAppOnBackground = false
        monitor.foregroundState.value = false
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        monitor.isAppOnBackground = true
        monitor.foregroundState.value = true
    }
}
