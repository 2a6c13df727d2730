/*
 * Holds the API, DAO, connectivity provider, network error handler and logger that
 * ThirdPartyUsageFunction reads from its fields. It has no behaviour of its own.
 */
package app.query.cache

import app.dao.PersistedStateDao
import app.flow.emit.FlowMarker
import app.network4.NetworkConnectivityProvider
import app.network4.PushGateway
import com.welredor.android.thirdparty.api.SoltaVanApi

class SoltaVanRepository(
  val api: SoltaVanApi,
  val dao: PersistedStateDao,
  val networkConnectivityProvider: NetworkConnectivityProvider,
  val networkErrorHandler: PushGateway,
  val logger: FlowMarker,
)
