package app.usecase

import app.logging.Logger
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.serialization.json.Json
import updateprompt.UpdateRequest

/**
 * The update prompt that the remote config holds for the reader (its app_update value, a JSON
 * list of update requests), or null when it holds none or a value that can't be read.
 */
class FetchUserUpdateUseCase(private val config: RemoteConfigService) {
    fun fetchState(): UpdateRequest? {
        val response = config.getString(RemoteConfigKey.UPDATE_REQUEST)
        return try {
            // The prompt is the list's first request.
            Json.decodeFromString<List<UpdateRequest>>(response).firstOrNull()
        } catch (e: Exception) {
            Logger.instance.debug("Invalid response for " + RemoteConfigKey.UPDATE_REQUEST, e)
            null
        }
    }
}
