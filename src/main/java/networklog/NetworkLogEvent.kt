/*
 * Session replay log entry that builds its JSON from the request on the first toJson call and
 * reuses it after that.
 */
package networklog

import app.logging.LogEvent
import app.network7.RequestData
import org.json.JSONObject

internal class NetworkLogEvent(
    networkLogModel: RequestData,
    mapper: NetworkLogMapper
) : LogEvent {

    override val logType: String
        get() = "NETWORK_LOG"

    private val lazyJson = lazy { mapper.toNetworkLogJson(networkLogModel) }

    override fun toJson(): JSONObject {
        return lazyJson.value
    }
}
