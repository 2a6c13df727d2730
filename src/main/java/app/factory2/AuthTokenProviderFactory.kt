/*
 * Builds a new ReproStore around the engine component that ServiceLocator returns at the moment of
 * the call.
 */
package app.factory2

import repro.ReproStore

object AuthTokenProviderFactory : () -> ReproStore {
    override fun invoke(): ReproStore {
        return ReproStore(ServiceLocator.getEngineComponent())
    }
}
