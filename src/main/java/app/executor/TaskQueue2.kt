package app.executor

import java.util.ArrayDeque
import java.util.LinkedHashMap

/**
 * Kind 0 keys tasks in a LinkedHashMap, so a later task with an existing key replaces the earlier
 * one but keeps its original position. Any other kind keeps plain FIFO order.
 */
internal class TaskQueue2(private val kind: Int) : androidx.appcompat.view.a_2() {

    private val queue: Any = if (kind != 0) ArrayDeque<Runnable>() else LinkedHashMap<Any, KeyedRunnable>()

    override fun a(runnable: Runnable) {
        when (kind) {
            0 -> {
                val task = runnable as KeyedRunnable
                (queue as LinkedHashMap<Any?, KeyedRunnable>)[task.getKey()] = task
            }
            else -> (queue as ArrayDeque<Runnable>).addLast(runnable)
        }
    }

    override fun b(): Boolean = when (kind) {
        0 -> (queue as LinkedHashMap<*, *>).isEmpty()
        else -> (queue as ArrayDeque<*>).isEmpty()
    }

    /**
     * Removes the oldest entry; on an empty queue both branches throw, so check b() first.
     */
    override fun d(): Runnable = when (kind) {
        0 -> {
            val iter = (queue as LinkedHashMap<Any?, KeyedRunnable>).iterator()
            val first = iter.next()
            iter.remove()
            first.value
        }
        else -> (queue as ArrayDeque<Runnable>).removeFirst()
    }
}
