/*
 * Groups the providers, config, reporter and logger for identity work. The companion removes the
 * stored alias under the fixed tag "aaid".
 */
package app.identify

import app.config.ConfigProvider
import app.errors.AaidLogger
import app.events5.SessionManager2
import app.util9.NetworkAndSessionHelper
import io.reactivex.Completable
import welredor.log.Logger2

class IdentityDependencies(
    val aaidProvider: NetworkAndSessionHelper,
    val configProvider: ConfigProvider,
    val sessionIdProvider: SessionManager2,
    val errorReporter: AaidLogger,
    val logger: Logger2
) {
    companion object {
        @JvmStatic
        fun removeAaidAlias(aliasStorage: AliasStorage) {
            AliasStorageHelper.removeAlias(aliasStorage, "aaid")
            Completable.complete()
        }
    }
}
