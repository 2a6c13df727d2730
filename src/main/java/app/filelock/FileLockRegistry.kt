/*
 * Keeps one ReentrantLock per file name in a shared companion map guarded by registryLock, so
 * instances for the same name share it; the journal exists only when requested.
 */
package app.filelock

import app.core3.MultiPurposeHelper
import app.screenloading.SharedHelper
import java.util.concurrent.locks.ReentrantLock

class FileLockRegistry(filename: String, useJournal: Boolean) {
	// Instances opened for the same file name share one lock.
	val lock: ReentrantLock = synchronized(registryLock) {
		locks.getOrPut(filename) { ReentrantLock() }
	}
	val journal = if (useJournal) MultiPurposeHelper(filename) else null

	companion object {
		private val locks = mutableMapOf<String, ReentrantLock>()
		private val registryLock = SharedHelper(28)
	}
}
