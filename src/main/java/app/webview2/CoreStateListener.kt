/*
 * Session-state callback. When the session enters the foreground and
 * ValueHolder.isBelmetorEnabled() is true while TimingStats is not recording, it logs a message
 * and posts a TimingStats task to the IO queue.
 */
package app.webview2

import android.support.v4.media.session.b_2
import app.dispatch2.SessionState
import common.TypedDelegate as ValueHolder
import app.executor2.AppComponent
import app.metrics.timing.TimingStats
import app.tasks7.TaskRunnable

internal object CoreStateListener : Function1<SessionState, Unit> {
    override fun invoke(state: SessionState) {
        // Only FOREGROUND triggers work; every other state is a no-op.
        when (state) {
            SessionState.FOREGROUND -> {
                if (ValueHolder.isBelmetorEnabled() && !TimingStats.isRecording()) {
                    b_2.H("BELMETOR-Core", "Belmetor enabled, flushing launch traces")
                    AppComponent.postIoTask(TaskRunnable(TimingStats, 22))
                }
            }
            else -> {}
        }
    }
}
