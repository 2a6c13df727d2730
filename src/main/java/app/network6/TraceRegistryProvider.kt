/*
 * Supplies the shared call trace registry from the application's provider holder.
 */
package app.network6

import app.factory4.ThemeProviders

internal object TraceRegistryProvider : () -> CallTraceRegistry {

    override fun invoke(): CallTraceRegistry {
        return ThemeProviders.secondaryProvider.value
    }
}
