/*
 * Builds a SessionFileCacheDirectory over the directory that ServiceLocator.getSessionDirectory
 * returns, once per invocation.
 */
package registry

import app.diagnostics4.SessionFileCacheDirectory
import app.factory2.ServiceLocator

internal object SessionCacheFactory : () -> Any? {
    override fun invoke(): Any {
        return SessionFileCacheDirectory(ServiceLocator.getSessionDirectory())
    }
}
