/*
 * Submits user-step work to an ordered executor and provides one shared manager instance. Both
 * storeStep and scheduleStepsLoad pass this manager to a queued task under the same "user_steps"
 * key. The chain fans every log entry out to the default receiver and to the user steps store.
 */
package app.lifecycle5

import app.di3.ServiceLocator
import executors.TaskExecutors
import jobs.QueuedRunnable
import app.hub.LogDispatcher
import logsetup.LogReceivers
import tasks.QueuedCallable
import java.util.concurrent.FutureTask

internal class UserStepsManager {

    // Dispatches log events to the default receiver and to the user steps store
    val chain = LogDispatcher(
        arrayOf(
            LogReceivers.defaultReceiver(),
            ServiceLocator.userStepsStore,
        ),
    )

    /**
     * Returns at once; the step is recorded later by the queued task, which receives this manager,
     * the root activity name, the category and the name.
     */
    fun storeStep(category: String, name: String, rootActivityName: String) {
        TaskExecutors.runOrdered(
            "user_steps",
            QueuedRunnable(this, rootActivityName, category, name, 15),
        )
    }

    companion object {
        @JvmField
        var instance: UserStepsManager? = null

        /**
         * Synchronized so that racing first calls create only one instance, although the public
         * instance field can still be reassigned directly.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): UserStepsManager {
            if (instance == null) {
                instance = UserStepsManager()
            }
            return instance as UserStepsManager
        }
    }

    /**
     * @param eventName
     * @param stepName
     * @return the scheduled task
     */
    fun scheduleStepsLoad(eventName: String?, stepName: String?): FutureTask<*>? {
        // Returns the executor's future so a caller can wait for the load; it uses the same key as
        // storeStep.
        return TaskExecutors.getInstance().orderedExecutor.submit(
            QueuedCallable(4, this, stepName, eventName),
            "user_steps"
        )
    }
}
