package app.pool2

import app.solver.ObjectPool

// Object pool whose acquire and release calls share one lock.
class SynchronizedPool(capacity: Int) : ObjectPool(capacity) {
    /**
     * Exposed as a public field, so outside code can synchronize on this same lock.
     */
    @JvmField
    val lock = Any()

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
