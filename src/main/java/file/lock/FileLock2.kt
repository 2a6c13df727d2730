/*
 * Hands out one ReentrantLock per filename, shared by all FileLock2 instances through a companion
 * registry guarded by cacheLock, and optionally creates a per-instance logger adapter for that
 * filename.
 */
package file.lock

import app.support5.MultiPurposeAdapter
import app.content2.SchemaMigration
import java.util.concurrent.locks.ReentrantLock

class FileLock2(filename: String, createLogger: Boolean) {
    val lock: ReentrantLock
    val fileLogger: MultiPurposeAdapter?

    init {
        lock = synchronized(cacheLock) {
            lockRegistry.getOrPut(filename) {
                ReentrantLock()
            }
        }
        fileLogger = if (createLogger) MultiPurposeAdapter(filename) else null
    }

    companion object {
        private val cacheLock = SchemaMigration(12)
        private val lockRegistry = mutableMapOf<String, ReentrantLock>()
    }
}
