/*
 * Extends the parent's request JSON with a fixed NETWORK_LOG log type and the request's start time
 * as the timestamp.
 */
package networklog

import app.network.apm.PayloadMapper
import app.network7.RequestData
import org.json.JSONObject

internal class NetworkLogMapper(type: Int) : PayloadMapper(type) {

    override fun toNetworkLogJson(from: RequestData): JSONObject {
        val json = super.toNetworkLogJson(from)
        json.put("log_type", "NETWORK_LOG")
        json.put("timestamp", from.startTimeMillis)
        return json
    }
}
