package app.executor2

import java.util.LinkedList

/**
 * One task of [executor]'s chain for [key]: runs [task], then hands the next task queued behind it
 * for the key to the executor, or ends the chain by dropping the key's queue when none is left,
 * so that the key's next enqueue starts a new chain. Shares KeyedExecutor.enqueue's lock.
 */
class DispatchTask(
    private val executor: KeyedExecutor,
    private val key: String,
    private val task: Runnable,
    private val queue: LinkedList<Runnable>?
) : Runnable {

    override fun run() {
        try {
            task.run()
        } finally {
            var next: Runnable? = null
            synchronized("OrderedExecutor") {
                next = queue?.pollFirst()
                if (next == null) executor.queues.remove(key)
            }
            next?.let { executor.execute(it) }
        }
    }
}
