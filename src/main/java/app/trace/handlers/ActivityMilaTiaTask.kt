/*
 * Runs on an executor to open a native UI trace when an activity is created or pre-created. The
 * type field selects the branch. Each branch first checks NativeMilaTiaHandler.shouldTrack and
 * then creates a trace at timestamp in sessionHandler.repo under an id built from resumedActivity.
 * Every Throwable is caught and logged with a message that names the callback, so the executor
 * never sees a failure.
 */
package app.trace.handlers

import android.app.Activity
import com.uber.rxdogtag.p
import logging.Logger2

/**
 * NativeMilaTiaHandler passes the same activity as both activity and resumedActivity, and itself
 * as both handler and sessionHandler.
 */
class ActivityMilaTiaTask(
    val activity: Activity,
    val handler: NativeMilaTiaHandler,
    val sessionHandler: NativeMilaTiaHandler,
    val resumedActivity: Activity,
    val timestamp: Long,
    val type: Int // 0 for onActivityCreated, 1 for onActivityPreCreated
) : Runnable {
    override fun run() {
        if (type == 0) { // onActivityCreated
            val errorMessage =
                "error while handling ui trace for " + p.b(
                    activity
                ) + " at onActivityCreated"
            val logger: Logger2 = handler.logger
            try {
                if (NativeMilaTiaHandler.Companion.shouldTrack(handler, activity)) {
                    val repo = sessionHandler.repo
                    val runtimeTraceId = NativeMilaTiaHandler.Companion.buildTraceId(resumedActivity)
                    // Only start a trace when none exists yet for this id
                    if (repo.traces[runtimeTraceId] == null) {
                        repo.create(
                            timestamp,
                            runtimeTraceId
                        )
                    }
                }
            } catch (e: Throwable) {
                // This also catches failures from shouldTrack and buildTraceId, not only from
                // create.
                p.d(logger, errorMessage, e)
            }
        } else { // onActivityPreCreated
            val errorMessage =
                "error while handling ui trace for " + p.b(
                    activity
                ) + " at onActivityPreCreated"
            val logger: Logger2 = handler.logger
            try {
                if (NativeMilaTiaHandler.Companion.shouldTrack(handler, activity)) {
                    // Unlike the type 0 branch, this one calls create even when traces already
                    // holds an entry for the id.
                    sessionHandler.repo.create(
                        timestamp,
                        NativeMilaTiaHandler.Companion.buildTraceId(resumedActivity)
                    )
                }
            } catch (e: Throwable) {
                p.d(logger, errorMessage, e)
            }
        }
    }
}
