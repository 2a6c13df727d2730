package com.elrifen.impl.tasks

import android.content.Context
import com.elrifen.impl.CacheImpl
import com.elrifen.impl.CommitLogImpl
import com.elrifen.impl.configuration.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The [LocalPersistenceTask] runs when local data needs to be persisted.
 * If data is saved to local storage, it should be done through this task.
 *
 * @constructor create [LocalPersistenceTask]
 */
public class LocalPersistenceTask() {
    private val logger = Logger.getInstance("BC_CLIENT")
    private val debounceMillis = 60000L
    private val saveIntervalMillis = 5000L
    private var flushDeadline = 0L
    internal var job: Job? = null

    /**
     * Persists local data and stores in local file system.
     *
     * @param context Android ApplicationContext
     * @param commitLog The commitlog object of the ElriFenClient
     * @param requestLog The requestlog object of the ElriFenClient
     * @param cache The cache object of the ElriFenClient
     */
    internal fun save(context: Context, commitLog: CommitLogImpl, requestLog: CommitLogImpl, cache: CacheImpl) {
        commitLog.save(context, "bc_commitlog_v2")
        requestLog.save(context, "bc_requestlog_v2")
        cache.save(context, "bc_cache")
    }

    /**
     * Schedules periodic saving of the local data until the deadline, which each call moves forward.
     *
     * @param scope The scope to launch the saving job in
     * @param context Android ApplicationContext
     * @param commitLog The commitlog object of the ElriFenClient
     * @param requestLog The requestlog object of the ElriFenClient
     * @param cache The cache object of the ElriFenClient
     */
    public fun schedulePersistenceUpdate(scope: CoroutineScope, context: Context, commitLog: CommitLogImpl, requestLog: CommitLogImpl, cache: CacheImpl) {
        synchronized(this) {
            // Each call moves the deadline to 60 seconds from now. A loop that is already running
            // reads the new deadline on its next check, so repeated calls keep the saving going.
            flushDeadline = System.currentTimeMillis() + debounceMillis
            // Only one saving loop runs at a time. Later calls only extend the deadline.
            if (job != null) return
            job = scope.launch {
                // Example: one call at time T gives saves at about T+5s, T+10s and so on up to
                // T+60s, which is twelve saves. The check runs before each delay.
                while (true) {
                    synchronized(this@LocalPersistenceTask) {
                        if (System.currentTimeMillis() >= flushDeadline) {
                            // Clearing the job lets the next call launch a new loop.
                            job = null
                            return@launch
                        }
                    }
                    try {
                        delay(saveIntervalMillis)
                        save(context, commitLog, requestLog, cache)
                    } catch (e: Exception) {
                        logger.error("Unable to save local data.", e)
                        synchronized(this@LocalPersistenceTask) { job = null }
                        return@launch
                    }
                }
            }
        }

    }
}
