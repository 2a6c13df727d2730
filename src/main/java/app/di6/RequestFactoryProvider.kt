/*
 * Creates a RequestFactory around the shared CrashSettings held by ServiceLocator.
 */
package app.di6

import d9.RequestFactory

internal object RequestFactoryProvider : () -> RequestFactory {
    override fun invoke(): RequestFactory = RequestFactory(ServiceLocator.getNetworkService())
}
