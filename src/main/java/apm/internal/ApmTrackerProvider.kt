/*
 * Supplies a factory that builds a JankFrameCacheHandler from the database manager and APM logger,
 * and returns null when there is no database manager.
 */
package apm.internal

import app.features3.ServiceLocator
import app.rendering.cache.JankFrameCacheHandler

object ApmTrackerProvider {

    val instance: () -> JankFrameCacheHandler? = {
        ServiceLocator.getDatabaseManager()?.let { databaseManager ->
            JankFrameCacheHandler(
                databaseManager = databaseManager,
                logger = ServiceLocator.getApmLogger(),
            )
        }
    }
}
