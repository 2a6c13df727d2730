/*
 * Acts as a zero-argument factory that combines the session cache with the value held by
 * ServiceLocator.apmLoggerHolder; if either is null, invoke returns null instead of storage.
 */
package app.lazy

import app.apm.cache.JankFrameStorage
import app.di7.AppDependencies
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Builds the jank frame storage; needs both the session cache and the jank frame cache.
 */
class ApmConfigLambda(arity: Int) : Lambda<JankFrameStorage?>(arity), Function0<JankFrameStorage?> {
    /**
     * The session cache is checked first, so a null there returns early without reading
     * apmLoggerHolder.
     */
    public override fun invoke(): JankFrameStorage? {
        return AppDependencies.getAppSessionCache()?.let { configCacheManager ->
            ServiceLocator.apmLoggerHolder.value?.let {
              JankFrameStorage(it, AppDependencies.getApmConfigurationProvider(), configCacheManager)
            }
        }
    }

    companion object {
        val instance: ApmConfigLambda = ApmConfigLambda(0)
    }
}
