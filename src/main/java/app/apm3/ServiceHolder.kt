package app.apm3

import app.error2.LazyValue
import app.features3.ServiceProvidersKt

/** Holds the lazily created APM storage. */
internal object ServiceHolder {
    /**
     * The provider can yield null when no application context is available yet.
     */
    @JvmField
    val instanceHolder = LazyValue(
        ServiceProvidersKt::class.java,
        ApmStorageProvider.instance,
    )
}
