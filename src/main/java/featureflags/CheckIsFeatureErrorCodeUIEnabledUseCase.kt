/*
 * Whether error dialogs show their error code, from the remote flag ERROR_CODE_UI. The dialog view
 * models collect it; the flag is read when collection starts.
 */
package featureflags

import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CheckIsFeatureErrorCodeUIEnabledUseCase(private val getFlagUseCase: GetFlagUseCase) {
    operator fun invoke(): Flow<Boolean> = flow {
        emit(getFlagUseCase.getFlag(FlagParam(RemoteConfigKey.ERROR_CODE_UI)) == true)
    }
}
