/*
 * Maintains the monitoring directory. Kind 0 shuts the store down and reopens its directory
 * through the factory, and any other kind cleanses it. Both branches return true, and both skip
 * the store operation when no directory is open.
 */
package sr.monitoring

import app.app.logging.SrLogger
import app.network5.Operation
import app.spans.SpansSelector
import app.store.StoreOperation
import java.util.concurrent.Callable

class StoreMaintenanceCallable
internal constructor(
  private val monitoringStore: MonitoringStore,
  private val kind: Int,
) : Callable<Any> {
  override fun call(): Boolean {
    when (kind) {
      0 -> {
        SrLogger.debug("[Monitoring] Shutting down data store", "BELMETOR-SR")
        val directory = monitoringStore.directory
        if (directory != null) {
          StoreOperation(
            SpansSelector(
              0,
            ),
            Operation(1),
          ).executeAll(directory)
        }
        val opsDirectoryFactory = monitoringStore.opsDirectoryFactory
        // Clears the factory's b before calling b(), and whatever b() returns becomes the new
        // directory, which may be null.
        opsDirectoryFactory.b = null
        monitoringStore.directory = opsDirectoryFactory.b()
        return true
      }
      else -> {
        SrLogger.debug("[Monitoring] Cleansing data store", "BELMETOR-SR")
        val directory = monitoringStore.directory
        if (directory != null) {
          StoreOperation(
            SpansSelector(
              1,
            ),
            Operation(1),
          ).executeAll(directory)
        }
        return true
      }
    }
  }
}
