package app.usecase

import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import org.json.JSONObject
import updateprompt.UpdateRequest

/**
 * The update prompt that the remote config holds for the reader (its app_update value, a JSON
 * object with the prompt's texts and its button), or null when it holds none.
 */
class FetchUserUpdateUseCase(private val config: RemoteConfigService) {
    fun fetchState(): UpdateRequest? {
        val json = config.getString(RemoteConfigKey.UPDATE_REQUEST).takeIf { it.isNotBlank() } ?: return null
        val value = JSONObject(json)
        fun optional(name: String) = value.optString(name).takeIf { value.has(name) && !value.isNull(name) }
        return UpdateRequest(
            title = value.getString("title"),
            subtitle = value.getString("subtitle"),
            content = value.getString("content"),
            primaryButtonText = optional("primaryButtonText"),
            primaryButtonUrl = optional("primaryButtonUrl"),
            dismissButtonText = optional("dismissButtonText"),
        )
    }
}
