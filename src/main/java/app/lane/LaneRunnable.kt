/*
 * Runs a wrapped task in one of several modes chosen by type. Type 0 runs it under the data-lane
 * flag and type 1 at background thread priority. Any other type runs it only when AppContextHolder
 * yields an app context, and catches and logs its errors. Type 0 is what lets
 * DataLaneGuard.checkDataLane pass for code running inside the task.
 */
package app.lane

import android.os.Process
import app.core.AppContextHolder
import app.dispatch9.PrivacyLambda
import sdklog.SdkLog

/**
 * Reusable runnable wrapper for lanes; [type] selects how [task] is run.
 */
class LaneRunnable(
    @JvmField val type: Int,
    @JvmField val task: Runnable
) : Runnable {

    override fun run() {
        when (type) {
            0 -> { // runs the task with the data-lane flag set
                val block = PrivacyLambda(task, 10)
                val laneFlag = DataLaneGuard.laneFlag
                // The prior value is saved, with unset read as false, so a nested data-lane run on
                // the same thread restores the outer state instead of clearing it.
                val wasInDataLane = laneFlag.get() as Boolean? ?: false
                laneFlag.set(true)
                try {
                    block.invoke()
                } finally {
                    // Restoring in finally means a throwing task cannot leave the flag set for
                    // later work on a reused thread.
                    laneFlag.set(wasInDataLane)
                }
            }

            1 -> {
                // This lowers the priority of the calling thread itself, and nothing here resets
                // it, so the lower priority persists for later work on that thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                task.run()
            }

            2 -> { // main thread task
                // If getAppContext throws IllegalStateException, that is treated as having no
                // context, and the task is skipped without any log.
                val context = try {
                    AppContextHolder.getAppContext()
                } catch (_: IllegalStateException) {
                    null
                }

                if (context != null) {
                    try {
                        task.run()
                    } catch (oom: OutOfMemoryError) {
                        SdkLog.w(
                            "BELMETOR-Core",
                            "low memory, can't run main thread task",
                            oom
                        )
                    }
                }
            }

            else -> { // i/o task
                val context = try {
                    AppContextHolder.getAppContext()
                } catch (_: IllegalStateException) {
                    null
                }

                if (context != null) {
                    try {
                        task.run()
                    } catch (t: Throwable) {
                        // Unlike type 2, every Throwable is caught here. Out-of-memory and other
                        // failures only differ in the logged message.
                        when (t) {
                            is OutOfMemoryError -> SdkLog.w(
                                "BELMETOR-Core",
                                "low memory, can't run i/o task",
                                t
                            )
                            else -> SdkLog.w(
                                "BELMETOR-Core",
                                "Error while running IO task",
                                t
                            )
                        }
                    }
                }
            }
        }
    }
}
