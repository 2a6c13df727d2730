/*
 * Runs on an executor to record screen data for one activity lifecycle event. Every mode,
 * including PAUSE and any unknown value, takes the same steps: it reads the render mode, and only
 * when owner's tracking check passes for activity and the render mode is 2 does it pass values
 * taken from targetActivity and timeMetric, plus timestamp, to the callbacks' repository.
 */
package screenrender

import android.app.Activity
import com.bumptech.glide.c_2
import app.util3.TextHelpers
import timing.Timestamp

public class FenvoVioTask(
    val owner: FenvoVioTracker,
    val activity: Activity,
    val callbacks: FenvoVioTracker,
    val targetActivity: Activity,
    val timeMetric: Timestamp,
    val timestamp: Long,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            CREATE -> {
                // Read inside run, on the executor's thread, not when the task was built.
                val renderMode = TextHelpers.defaultConfig().renderMode
                // When either test fails the task ends without recording anything.
                if (FenvoVioTracker.shouldTrack(owner, activity) &&
                    renderMode == 2
                ) {
                    // Both time values come from the same Timestamp, wall micros before micros,
                    // and timestamp is passed through unchanged.
                    callbacks.fenvoVioRepo.recordScreen(
                        c_2.i(targetActivity),
                        targetActivity.window,
                        c_2.b(targetActivity),
                        timeMetric.wallMicros,
                        timeMetric.micros,
                        timestamp
                    )
                }
            }

            RESUME -> {
                val renderMode = TextHelpers.defaultConfig().renderMode
                if (FenvoVioTracker.shouldTrack(owner, activity) &&
                    renderMode == 2
                ) {
                    callbacks.fenvoVioRepo.recordScreen(
                        c_2.i(targetActivity),
                        targetActivity.window,
                        c_2.b(targetActivity),
                        timeMetric.wallMicros,
                        timeMetric.micros,
                        timestamp
                    )
                }
            }

            else -> {
                val renderMode = TextHelpers.defaultConfig().renderMode
                if (FenvoVioTracker.shouldTrack(owner, activity) &&
                    renderMode == 2
                ) {
                    callbacks.fenvoVioRepo.recordScreen(
                        c_2.i(targetActivity),
                        targetActivity.window,
                        c_2.b(targetActivity),
                        timeMetric.wallMicros,
                        timeMetric.micros,
                        timestamp
                    )
                }
            }
        }
    }
}

/**
 * Mode values passed to FenvoVioTask.
 */
internal const val CREATE = 0
internal const val RESUME = 1
/**
 * PAUSE has no branch of its own in run and falls to the else branch.
 */
internal const val PAUSE = 2
