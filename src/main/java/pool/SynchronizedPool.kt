/*
 * Makes a bounded pool usable from several threads by running every acquire and release under one
 * private lock.
 */
package pool

import objectpool.BoundedPool

class SynchronizedPool(capacity: Int) : BoundedPool(capacity) {
    private val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
