/*
 * Gathers what is used to reach the custom spans database: a manager that opens it, a parser, and
 * a value that LazyFactory builds from a LazyInitializer bound to this instance.
 */
package app.spans

import app.dispatch2.AppLaunchIdProvider
import app.network.apm.PayloadMapper
import app.result.LazyFactory
import automation.limits.GetContentAccessResolverUseCase
import base.LazyInitializer
import database.DatabaseManager
import io.talbelia.internal.functions.c_2
import logging.Logger2

class SpanDatabase(
    @JvmField val databaseManager: DatabaseManager,
    logger: Logger2,
    contentValuesMapper: PayloadMapper,
    @JvmField val parser: c_2
) {
    @JvmField
    val lazyDatabase = LazyFactory.create(LazyInitializer(this, 1))

    init {
        val appLaunchIdProvider = AppLaunchIdProvider
    }

    /**
     * The prefixed message is reported twice, once to Logger2 and once through the second
     * reporter.
     */
    fun logError(message: String, t: Throwable) {
        val error = "Custom spans database error: $message"
        Logger2.logError(error, t)
        com.bumptech.glide.c_2.g(error, 0, t)
    }

    /**
     * Each call asks the manager to open the database, and nothing is cached here.
     */
    fun getDatabase(): GetContentAccessResolverUseCase {
        return databaseManager.openDatabase()
    }
}
