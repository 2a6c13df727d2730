/*
 * A view model for the account screen that builds its first state from a saved "create_account"
 * flag. As a lifecycle observer, it checks a remote feature flag when created. If the flag is on,
 * it starts an NrAgentMonitor from a coroutine in viewModelScope. onCreate runs only after an
 * owner registers this object as an observer of a lifecycle. Then, online and registered with
 * the account server, it hands the sign-in or create-account page to the screen through events;
 * offline, it hands the screen the offline result for the token exchange.
 */
package app.coroutines7

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.article.ui.StringResourceProvider
import app.dialog.AlertDialogManager
import login.LoginUseCase
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction
import auth.LoginResult
import network.CheckIsNetworkAvailableUseCase
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CreateAccountViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val loginUseCase: LoginUseCase,
    val remoteConfig: GetFlagUseCase,
    val alertDialogController: AlertDialogManager,
    val stringProvider: StringResourceProvider,
    savedStateHandle: SavedStateHandle,
) : BaseMviViewModel<CreateAccountState, ViewAction, Unit>(),
    DefaultLifecycleObserver {
    /**
     * A missing key or a null value gives false; only a stored true makes this true.
     */
    private val isCreateAccount: Boolean = savedStateHandle.get<Boolean>("create_account") == true

    override fun createInitialState(): CreateAccountState =
        CreateAccountState(
            isCreateAccount = isCreateAccount,
        )

    /**
     * What the screen does next, one per load: open the page, or hand the sign-in's result to the
     * token exchange; buffered so an event found before the view collects waits for it.
     */
    private val pageEvents = Channel<WebPageEvent>(Channel.BUFFERED)
    val events: Flow<WebPageEvent> = pageEvents.receiveAsFlow()

    /** Connecting to the browser early only helps while the device is online. */
    fun shouldConnectCustomTabs(): Boolean = checkIsNetworkAvailableUseCase()

    fun onNoBrowserAlertClosed() {
        alertDialogController.dismiss()
    }

    fun onNoBrowserAlertDismissed() {
        alertDialogController.dismiss()
    }

    /**
     * Registration with the account server is tried only when online; a failed registration also
     * counts as offline, which ends the sign-in with the offline result. A failed page lookup ends
     * the load without a page.
     */
    private suspend fun loadPage() {
        val isOnline = checkIsNetworkAvailableUseCase() && loginUseCase.registerMobileDeviceWithMasthead().isSuccess
        if (isOnline) {
            val url = loginUseCase.getSignInOrRegisterUrlWithMobilePassword(register = isCreateAccount).getOrNull() ?: return
            pageEvents.send(LoadWebPage(url))
        } else {
            pageEvents.send(NavigateToError(LoginResult.OFFLINE))
        }
    }

    override fun handleAction(action: ViewAction) {
        TODO()
    }

    private fun isWebViewNrMonitorEnabled(): Boolean {
        val flag = FlagParam(RemoteConfigKey.ANDROID_WEBVIEW_NR_MONITOR_ENABLE)
        return remoteConfig.getFlag(flag) == true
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
            loadPage()
        }
    }
}
