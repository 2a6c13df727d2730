/*
 * Gates suspend blocks on one 8-permit semaphore: runWithLock takes one permit, while
 * runWithPermit takes all 8 so that it runs alone.
 */
package app.articles

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore

class ThrottledExecutor {
    private val semaphore = Semaphore(8)
    private val mutex = Mutex()

    // Holds all 8 permits, so no runWithLock block runs at the same time.
    suspend fun <T> runWithPermit(block: suspend () -> T): T {
        // Serialises exclusive callers so that two of them can't each hold some permits and wait
        // on each other forever.
        mutex.lock()
        try {
            // Counting lets the finally block release only the permits actually taken, even if
            // cancelled midway.
            var acquired = 0
            try {
                repeat(8) {
                    semaphore.acquire()
                    acquired++
                }
                return block()
            } finally {
                repeat(acquired) { semaphore.release() }
            }
        } finally {
            mutex.unlock()
        }
    }

    suspend fun <T> runWithLock(block: suspend () -> T): T {
        semaphore.acquire()
        try {
            return block()
        } finally {
            semaphore.release()
        }
    }
}
