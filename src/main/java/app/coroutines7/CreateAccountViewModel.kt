/*
 * A view model for the account screen that builds its first state from a saved "create_account"
 * flag. As a lifecycle observer, it checks a remote feature flag when created. If the flag is on,
 * it starts an NrAgentMonitor from a coroutine in viewModelScope. onCreate runs only after an
 * owner registers this object as an observer of a lifecycle.
 */
package app.coroutines7

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.article.ui.StringResourceProvider
import app.dialog.AlertDialogManager
import app.login.LoginUseCase
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction
import app.network.CheckIsNetworkAvailableUseCase
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class CreateAccountViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val loginUseCase: LoginUseCase,
    private val featureFlagUseCase: GetFlagUseCase,
    private val alertDialogManager: AlertDialogManager,
    private val stringResourceProvider: StringResourceProvider,
    savedStateHandle: SavedStateHandle,
) : BaseMviViewModel(),
    DefaultLifecycleObserver {
    /**
     * A missing key or a null value gives false; only a stored true makes this true.
     */
    private val isCreateAccount: Boolean = savedStateHandle.get<Boolean>("create_account") == true

    override fun createInitialState(): UiState =
        CreateAccountState(
            isCreateAccount = isCreateAccount,
        )

    override fun handleAction(action: ViewAction) {
        TODO()
    }

    private fun isWebViewNrMonitorEnabled(): Boolean {
        val flag = FlagParam(RemoteConfigKey.ANDROID_WEBVIEW_NR_MONITOR_ENABLE)
        return featureFlagUseCase.getFlag(flag)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The flag lookup runs on ioDispatcher, not the scope's default dispatcher. Each onCreate
        // call launches a new coroutine and may start another monitor.
        viewModelScope.launch(ioDispatcher) {
            val isEnable = isWebViewNrMonitorEnabled()
            if (isEnable) {
                val nrAgentMonitor = NrAgentMonitor()
                nrAgentMonitor.monitor()
            }
        }
    }
}
