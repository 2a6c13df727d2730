/*
 * Whether error dialogs show their feature error code (the remote flag ERROR_CODE_UI): the value
 * now, then again each time the remote config changes.
 */
package app.dialog

import app.remoteconfig2.RemoteConfigSource
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class CheckIsFeatureErrorCodeUIEnabledUseCase(
    private val configSource: RemoteConfigSource,
) {
    operator fun invoke(): Flow<Boolean> =
        configSource.getStateFlow()
            .map { configSource.isEnabled(RemoteConfigKey.ERROR_CODE_UI) }
            .onStart { emit(configSource.isEnabled(RemoteConfigKey.ERROR_CODE_UI)) }
            .distinctUntilChanged()
}
