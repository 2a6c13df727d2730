/*
 * A login screen's view model whose initial state is built from a "create_account" flag read once
 * from saved state. When the observed lifecycle reaches create, it launches a multi-step suspend
 * block on the IO dispatcher inside viewModelScope. It also answers a remote-config check for the
 * web-view monitor flag, and it rejects every view action.
 */
package app.coroutine10

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.continuation3.DefaultFlagParam
import app.continuation3.DefaultFlagResolver
import app.coroutines11.StringResourceProvider
import app.dialog.AlertDialogController
import app.login.LoginUseCase
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction
import app.network.CheckIsNetworkAvailableUseCase
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import coroutines.CoroutineLauncher
import coroutines.Dispatcher

internal class LoginViewModel(
    private val ioDispatcher: Dispatcher,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val loginUseCase: LoginUseCase,
    private val featureFlagUseCase: DefaultFlagResolver,
    private val alertDialogManager: AlertDialogController,
    private val stringResourceProvider: StringResourceProvider,
    savedStateHandle: SavedStateHandle,
) : BaseMviViewModel(), DefaultLifecycleObserver {
    /**
     * A missing key or a stored null both give false, so a screen opened without the argument
     * behaves as sign-in rather than account creation.
     */
    private val createAccount: Boolean = savedStateHandle.get<Boolean>("create_account") ?: false

    override fun getInitialState(): UiState = CardImageStyle(this.createAccount)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Running in viewModelScope ties the launched work to this view model, so it is cancelled
        // when the view model is cleared.
        CoroutineLauncher.launch(this.viewModelScope, this.ioDispatcher, block = MultiStepSuspendLambda(this, null, 2))
    }

    fun isNrMonitorEnabled(): Boolean {
        // false is passed as the default value, so the monitor counts as off unless the resolver
        // yields true.
        val params = DefaultFlagParam<Boolean>(RemoteConfigKey.ANDROID_WEBVIEW_NR_MONITOR_ENABLE, false)
        return this.featureFlagUseCase.resolveWithDefault(params)
    }

    override fun handleAction(action: ViewAction) {
        // No action type is handled here; every action is rejected.
        throw ClassCastException()
    }
}
