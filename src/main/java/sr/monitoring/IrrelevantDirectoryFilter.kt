/*
 * Picks the directory entries whose session id is not among the cached ids, and logs those ids.
 * For entries a, b and c with cached [a], it returns b and c.
 */
package sr.monitoring

import app.app.logging.SrLogger
import app.spans.StoreFunction

class IrrelevantDirectoryFilter internal constructor(private val cachedSessionsIds: ArrayList<String>) :
  StoreFunction {
  override fun invoke(storeInfo: Any?): List<SessionDirectory> {
    val directory = storeInfo as MonitoringDirectory
    val irrelevantDirectoryInfo =
      directory
        .entries()
        .filter {
          !cachedSessionsIds.contains(it.sessionId)
        }
    SrLogger.info(
      "[Monitoring] Deduced irrelevant directories ${irrelevantDirectoryInfo.map {
        it.sessionId
      }}",
      "BELMETOR-SR",
    )
    return irrelevantDirectoryInfo
  }
}
