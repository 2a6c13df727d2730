/*
 * Routes app lifecycle signals to the shared work queue. Each action submits a QueueTask carrying
 * a case number to the queue's own executor, so the work runs there and the caller returns at
 * once.
 */
package app.lifecycle2

import android.content.Context
import app.plugin.LifecyclePlugin
import app.plugin.event.AppEvent
import app.plugin.event.ResumeEvent
import app.work.task.QueueTask
import app.work.workQueue
import java.util.concurrent.Executor

class AppLifecycleHandler : LifecyclePlugin {

    override fun onEvent(event: AppEvent) {
        when (event) {
            is ResumeEvent -> {
                // A resume event submits the same case-1 task as resumeWork.
                val queue = workQueue()
                (queue.executor as Executor).execute(QueueTask(queue, 1))
            }

            else -> Unit
        }
    }

    /**
     * Attaching or detaching a context triggers no work here.
     */
    override fun onContextAttached(context: Context) {
    }

    override fun onContextDetached(context: Context) {
    }

    /**
     * flushQueue, resumeWork and pauseWork differ only in the case number they pass: 0, 1 and 2.
     */
    override fun flushQueue() {
        val queue = workQueue()
        (queue.executor as Executor).execute(QueueTask(queue, 0))
    }

    override fun resumeWork() {
        val queue = workQueue()
        (queue.executor as Executor).execute(QueueTask(queue, 1))
    }

    override fun pauseWork() {
        val queue = workQueue()
        (queue.executor as Executor).execute(QueueTask(queue, 2))
    }

}
