/*
 * Runs tasks on a one-thread pool and records timings in an ExecutionMonitor. On entry it stores a
 * pending timestamp and increments the active count; it adds a start mark when the worker picks a
 * task up; when the task finishes it adds an end mark, decrements the count and removes the entry.
 * Each entry is keyed by the runnable's hash code as a string.
 */
package app.executor2

import android.content.SharedPreferences
import anr.ConfigHolder
import app.monitor.ExecutionMonitor
import app.task.RunnableTask
import app.wrapper.TaskWrapper
import com.google.android.gms.internal.ads.w00_2
import java.util.concurrent.LinkedBlockingQueue

class MonitoredExecutor : BlockingNamedExecutor("monitored-single-executor", 15L, LinkedBlockingQueue(), w00_2("monitored-single-executor")) {

    val taskExecutionMonitor: ExecutionMonitor

    /**
     * Each threshold falls back to 0 when ConfigHolder has no instance or the preference is
     * absent.
     */
    init {
        val dequeueThreshold: Long = ConfigHolder.getInstance()?.let {
            (it.prefs as SharedPreferences).getLong("ib_dequeue_threshold", 0L)
        } ?: 0L
        val completionThreshold: Long = ConfigHolder.getInstance()?.let {
            (it.prefs as SharedPreferences).getLong("ib_completion_threshold", 0L)
        } ?: 0L
        taskExecutionMonitor = ExecutionMonitor(dequeueThreshold, completionThreshold)
    }


    /**
     * super.invoke submits through the execute override below, so that path also records a second
     * entry under the wrapper's hash.
     */
    override fun invoke(runnable: RunnableTask): Any? {
        val serial = runnable.hashCode().toString()
        taskExecutionMonitor.pendingTasks[serial] = System.currentTimeMillis()
        taskExecutionMonitor.activeCount.incrementAndGet()
        return super.invoke(runnable)
    }

    override fun beforeExecute(thread: Thread?, runnable: Runnable?) {
        super.beforeExecute(thread, runnable)
        val serial: String? = runnable?.hashCode()?.toString()
        if(serial!=null){
            taskExecutionMonitor.track(1, serial, System.currentTimeMillis())
        }
    }

    override fun afterExecute(runnable: Runnable?, e: Throwable?) {
        super.afterExecute(runnable, e)
        val serialNumber = (runnable?.hashCode() ?: 0).toString()
        this.taskExecutionMonitor.track(2, serialNumber, System.currentTimeMillis())
        this.taskExecutionMonitor.activeCount.decrementAndGet()
        this.taskExecutionMonitor.pendingTasks.remove(serialNumber)
    }

    /**
     * Wrapping here fixes the key. NamedSingleExecutor passes a TaskWrapper on unchanged, so this
     * same object and key reach beforeExecute and afterExecute.
     */
    override fun execute(command: Runnable) {
        val wrapper = TaskWrapper(6, command)
        val serial = wrapper.hashCode().toString()
        taskExecutionMonitor.pendingTasks[serial] = System.currentTimeMillis()
        taskExecutionMonitor.activeCount.incrementAndGet()
        super.execute(wrapper)
    }
}
