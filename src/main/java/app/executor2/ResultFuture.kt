/*
 * Holds one outcome: whichever of set or cancel first fills the one-slot queue wins, and later
 * calls return false. get waits on an inner FutureTask, which set runs and cancel cancels.
 */
package app.executor2

import app.crashreport.TaskDispatcher
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * 缓冲区大小: 1
 * 只有第一次 set 或 cancel 会生效
 */
class ResultFuture : Future<Any?> {


    val slot: LinkedBlockingQueue<Any> = LinkedBlockingQueue(1)
    /**
     * Its work is a TaskDispatcher over this object, so whatever get returns comes from that
     * dispatcher's call.
     */
    val task = FutureTask<Any?>(TaskDispatcher(this, 22))

    fun set(result: Any?): Boolean {
        val outcome = Outcome(result)
        val offer = slot.offer(outcome)
        if (offer) {
            task.run()
        }
        return offer
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        val offer = slot.offer(ActionCallback)
        if (offer) {
            task.cancel(mayInterruptIfRunning)
        }
        return offer
    }

    override fun get(): Any? {
        return task.get()
    }

    override fun get(timeout: Long, unit: TimeUnit): Any? {
        return task.get(timeout, unit)
    }

    /**
     * True only when cancel won the slot; isDone becomes true once either set or cancel has won
     * it.
     */
    override fun isCancelled(): Boolean {
        return slot.peek() == ActionCallback
    }

    override fun isDone(): Boolean {
        return !slot.isEmpty()
    }
}
