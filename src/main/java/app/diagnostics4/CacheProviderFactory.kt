/*
 * Builds a new RequestFactory around CrashesServiceLocator's request client on every invoke;
 * callers reach it through the single companion instance.
 */
package app.diagnostics4

import kotlin.jvm.functions.Function0
import network.RequestFactory

internal class CacheProviderFactory private constructor() : Function0<RequestFactory> {

    companion object {
        val instance: Function0<RequestFactory> = CacheProviderFactory()
    }

    override fun invoke(): RequestFactory =
        RequestFactory(
            CrashesServiceLocator.getRequestClient()
        )
}
