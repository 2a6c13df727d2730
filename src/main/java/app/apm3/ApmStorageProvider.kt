package app.apm3

import app.features3.ServiceProvidersKt
import callback.AppContext

/**
 * Creates the APM storage for the application context, or returns null when
 * no application context is available yet.
 */
internal class ApmStorageProvider : () -> Any? {
    /**
     * Returns null instead of failing when no application context exists yet, so callers must
     * handle null.
     */
    override fun invoke(): Any? =
        ServiceProvidersKt.getApplicationContext()?.let { AppContext.create(it, "instabug_apm") }

    companion object {
        @JvmField
        val instance = ApmStorageProvider()
    }
}
