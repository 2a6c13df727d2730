/*
 * Exposes a network request record as a log entry. Its JSON is built from the mapper at most once,
 * on the first toJson call, and the same object is returned after that.
 */
package app.network.log

import app.loader.AudioRelationLoader
import app.logstore.HubLog
import app.network.apm.PayloadMapper
import app.network7.RequestData
import org.json.JSONObject

internal class NetworkLogJsonProvider(networkLogModel: RequestData, mapper: PayloadMapper) : HubLog {
    private val lazyJson: Lazy<JSONObject> = lazy(AudioRelationLoader(8, mapper, networkLogModel))

    override fun toJson(): JSONObject = lazyJson.value
}
