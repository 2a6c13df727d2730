/*
 * Acts as a zero-argument factory; invoke returns null when no database manager can be created,
 * and otherwise builds the cache with the APM logger.
 */
package app.lazy

import app.di7.AppDependencies
import app.apm.cache.JankFrameCache
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Builds the jank frame cache when a database manager is available.
 */
class ApmLoggerLambda(arity: Int) : Lambda<JankFrameCache?>(arity), Function0<JankFrameCache?> {
    public override fun invoke(): JankFrameCache? = AppDependencies.createDatabaseManager()?.let { databaseHelper ->
            JankFrameCache(AppDependencies.getApmLogger(), databaseHelper)
        }

    companion object {
        val instance: ApmLoggerLambda = ApmLoggerLambda(0)
    }
}
