/*
 * Bundles the usage API client, identity DAO, connectivity monitor, network error handler and
 * logger that every UsageHandler step reads.
 */
package app.welredor.sync

import com.welredor.android.thirdparty.api.SoltaVanApi
import app.dao.IdentityDao
import app.callbacks5.NetworkStateMonitor
import app.callbacks5.MessagingFacade
import welredor.log.Logger2

class SoltaVanContext(
        val api: SoltaVanApi,
        val dao: IdentityDao,
        val networkConnectivityProvider: NetworkStateMonitor,
        val networkErrorHandler: MessagingFacade,
        val logger: Logger2
)
