/*
 * Prepares the sign-in or account-creation web page once the owning lifecycle is created. onCreate
 * only runs if this view model is registered as an observer on a lifecycle. It then works on the
 * injected dispatcher: it checks connectivity, registers the device and only after that asks for
 * the sign-in or register URL. The outcome is either a loaded-URL state or an offline state.
 */
package com.priraro.liskov.feature.signin.webview

import network.CheckIsNetworkAvailableUseCase
import mvi.StateViewModel
import mvi.ViewAction
import mvi.ViewState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import authweb.AuthWebViewOffline
import authweb.AuthWebViewState
import authweb.AuthWebViewUrlLoaded
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import login.DefaultLoginUseCase
import login.LoginUseCase

class AuthWebViewViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    loginUseCase: DefaultLoginUseCase,
    savedStateHandle: SavedStateHandle,
) : StateViewModel(), DefaultLifecycleObserver {

    private val loginUseCase: LoginUseCase = loginUseCase

    /**
     * A missing flag means sign in rather than create an account.
     */
    private val createAccount: Boolean = savedStateHandle["create_account"] ?: false

    override fun getState(): ViewState = AuthWebViewState(isCreateAccount = createAccount)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        viewModelScope.launch(ioDispatcher) {
            val isNetworkAvailable = checkIsNetworkAvailableUseCase()

            with(loginUseCase) {
                // The && skips device registration when there is no network, and a failed
                // registration also lands in the offline branch.
                when (isNetworkAvailable && registerMobileDeviceWithMasthead().isSuccess) {
                    true -> {
                        // A failed URL lookup ends this coroutine before any state update.
                        val url = getSignInOrRegisterUrlWithMobilePassword(register = createAccount).getOrNull() ?: return@launch
                        updateState(state = AuthWebViewUrlLoaded(url))
                    }

                    else -> {
                        updateState(state = AuthWebViewOffline)
                    }
                }
            }
        }
    }

    override fun handleAction(action: ViewAction) {
        // No actions are handled on this screen.
    }
}
