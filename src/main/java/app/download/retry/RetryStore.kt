/*
 * Wraps the app database from which `RetryScheduler` obtains the DAO it reads and updates.
 */
package app.download.retry

import com.priraro.liskov.core.database.AppDatabase

class RetryStore(
    val database: AppDatabase
)
