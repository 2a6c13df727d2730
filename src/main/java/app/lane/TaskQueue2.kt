/*
 * Holds pending lane tasks behind the a_2 interface, in one of two stores chosen once at
 * construction: a LinkedHashMap keyed by KeyedRunnable.key when elementOrder is 0, or an ArrayDeque
 * otherwise. b adds a task, d reports emptiness and f removes the oldest task, and each of them switches
 * on elementOrder the same way the constructor does.
 */
package app.lane

import androidx.appcompat.view.a_2
import java.util.ArrayDeque

/**
 * Task queue backing a lane: order 0 keeps one task per key in insertion order,
 * any other order is a plain FIFO queue.
 */
class TaskQueue2(elementOrder: Int) : a_2() {
    @JvmField
    val elementOrder: Int
    @JvmField
    val queue: Any
    override fun b(task: Runnable) {
        if (this.elementOrder == 0) {
            // The keyed store requires a KeyedRunnable. A later task with an equal key overwrites
            // the earlier task but keeps the first insertion's position, because LinkedHashMap
            // order ignores re-puts.
            val keyedTask = task as KeyedRunnable
            (queue as LinkedHashMap<Any?, Any>)[keyedTask.key] = keyedTask
        } else {
            (queue as ArrayDeque<Runnable>).addLast(task)
        }
    }
    
    override fun d(): Boolean {
        return if (elementOrder == 0) {
            (queue as LinkedHashMap<*, *>).isEmpty()
        } else {
            (queue as ArrayDeque<*>).isEmpty()
        }
    }
    
    override fun f(): Any {
        return if (elementOrder == 0) {
            val iterator = (queue as LinkedHashMap<Any?, Any>).entries.iterator()
            // next throws NoSuchElementException on an empty map, just as removeFirst does on an
            // empty deque. Removing through the iterator drops the head entry, so keys leave
            // oldest-first.
            val entry = iterator.next()
            iterator.remove()
            entry.value as KeyedRunnable
        } else {
            (queue as ArrayDeque<Runnable>).removeFirst()
        }
    }
    
    init {
        this.elementOrder = elementOrder
        queue = if (elementOrder != 0) {
            ArrayDeque<Runnable>()
        } else {
            LinkedHashMap<Any?, Any>()
        }
    }
}
