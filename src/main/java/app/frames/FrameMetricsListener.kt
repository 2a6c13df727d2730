/*
 * Receives frame metrics from a Window and at once runs a DispatchTask on the calling thread,
 * passing 12, the target, the window, the metrics and false; the int argument is not used.
 */
package app.frames

import android.view.FrameMetrics
import android.view.Window
import app.listeners.DispatchTask
import com.google.firebase.messaging.r_2

internal class FrameMetricsListener(
    private val target: r_2
) : Window.OnFrameMetricsAvailableListener {
    override fun onFrameMetricsAvailable(window: Window, mtrx: FrameMetrics, i: Int) {
        DispatchTask(12, target, window, mtrx, false).run()
    }
}
