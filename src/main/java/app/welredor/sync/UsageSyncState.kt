/*
 * Groups the query-state value, config provider, error reporter, identity DAO, logger and a
 * supplied clock function for usage syncing.
 */
package app.welredor.sync

import io.reactivex.subjects.b_2
import app.config2.ConfigProvider
import app.errors.ErrorReporter
import app.dao.IdentityDao
import welredor.log.Logger2

class UsageSyncState(
        val queryStateObservable: b_2<*>,
        val configProvider: ConfigProvider,
        val errorReporter: ErrorReporter,
        val dao: IdentityDao,
        val logger: Logger2,
        val currentTimeFunc: () -> Long,
)
