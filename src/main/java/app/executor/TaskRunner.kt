/*
 * Runs one task under a mode chosen by an integer. Mode 0 runs it with the data-lane flag set.
 * Mode 1 first sets Android thread priority 10. Mode 2 and every other value run the task only
 * when getAppContext returns a context. The task is silently skipped when it throws
 * IllegalStateException or returns null.
 */
package app.executor

import android.os.Process
import android.support.v4.media.session.b_2
import common.TypedDelegate as ValueHolder

internal class TaskRunner(
    private val mode: Int,
    private val task: Runnable,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> DataLaneGuard.traceInLane {
                task.run()
            }

            1 -> {
                Process.setThreadPriority(10)
                task.run()
            }

            2 -> {
                val ctx = try {
                    ValueHolder.getAppContext()
                } catch (_: IllegalStateException) {
                    null
                }
                if (ctx != null) {
                    // Only OutOfMemoryError is caught and logged here; any other throwable
                    // propagates out of run(), unlike the default branch.
                    try {
                        task.run()
                    } catch (e: OutOfMemoryError) {
                        b_2.t(
                            "BELMETOR-Core",
                            "low memory, can't run main thread task",
                            e
                        )
                    }
                }
            }

            else -> {
                val ctx3 = try {
                    ValueHolder.getAppContext()
                } catch (_: IllegalStateException) {
                    null
                }
                if (ctx3 != null) {
                    // Every Throwable is caught, with OutOfMemoryError logged separately, so a
                    // failing task never propagates out of run().
                    try {
                        task.run()
                    } catch (e: OutOfMemoryError) {
                        b_2.t("BELMETOR-Core", "low memory, can't run i/o task", e)
                    } catch (e: Throwable) {
                        b_2.t("BELMETOR-Core", "Error while running IO task", e)
                    }
                }
            }
        }
    }
}
