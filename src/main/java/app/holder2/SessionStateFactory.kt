/*
 * Builds a new SessionFeatureFlagsStore on each call, from the registry's feature flags manager
 * and the current session config.
 */
package app.holder2

import app.featureflags.ServiceRegistry
import app.records.SessionFeatureFlagsStore
import app.session5.SessionConfig

object SessionStateFactory : () -> Any {

    override fun invoke(): Any {
        val remoteFlags = ServiceRegistry.getFeatureFlagsManager()
        return SessionFeatureFlagsStore(remoteFlags, SessionConfig.getConfig())
    }

}
