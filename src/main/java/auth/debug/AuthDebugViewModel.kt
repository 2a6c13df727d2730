/*
 * Loads entitlement, login and account data into AuthDebugUiState as soon as the view model is
 * created. Two coroutines run concurrently in viewModelScope, so the entitlement flags and the
 * login fields may arrive in either order. Each setState copies only its own field.
 */
package auth.debug

import app.di.viewmodel.HiltMavericksViewModelFactory
import app.entitlement.iap.Entitlements
import app.settings.AccountCheckUseCase
import app.holder.AccountProvider
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class AuthDebugViewModel @AssistedInject constructor(
    private val getEntitlementsUseCase: suspend () -> Entitlements,
    private val checkIsLoggedInUseCase: AccountCheckUseCase,
    private val getAccountUseCase: AccountProvider,
    @Assisted state: AuthDebugUiState
) : MavericksViewModel<AuthDebugUiState>(state) {
    init {
        viewModelScope.launch {
            val status = getEntitlementsUseCase()
            setState { copy(entitlements = status) }
        }
        // Login status is set before the account lookup, so the state can hold loggedIn while
        // productEntitlements is still null. A null account also leaves it null.
        viewModelScope.launch {
            val isLoggedIn = checkIsLoggedInUseCase.hasAccount()
            setState { copy(loggedIn = isLoggedIn) }
            val entitlements = getAccountUseCase.getAccount()?.productEntitlements
            setState { copy(productEntitlements = entitlements) }
        }
    }

    /**
     * Creation is delegated to HiltMavericksViewModelFactory for this class, with the initial
     * state as the assisted argument.
     */
    companion object :
        MavericksViewModelFactory<AuthDebugViewModel, AuthDebugUiState> by HiltMavericksViewModelFactory<AuthDebugViewModel, AuthDebugUiState>(
            AuthDebugViewModel::class.java
        )
}
