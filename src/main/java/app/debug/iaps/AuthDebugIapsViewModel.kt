/*
 * Keeps screen state in step with the billing holder's purchases. On creation it starts collecting
 * purchasesFlow in viewModelScope and copies each emitted list into state, until the scope is
 * cancelled.
 */
package app.debug.iaps

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import app.di.viewmodel.HiltMavericksViewModelFactory
import app.entitlement.iap.IapBillingHolder
import kotlinx.coroutines.launch

class AuthDebugIapsViewModel(
    private val getPurchasesFlowUseCase: IapBillingHolder,
    state: AuthDebugIapsUiState,
) : MavericksViewModel<AuthDebugIapsUiState>(
    initialState = state
) {

    init {
        viewModelScope.launch {
            getPurchasesFlowUseCase.purchasesFlow.collect { purchases ->
                setState { copy(purchases = purchases) }
            }
        }
    }

    /**
     * Mavericks obtains instances through this companion, which delegates to
     * HiltMavericksViewModelFactory for this class.
     */
    companion object : MavericksViewModelFactory<AuthDebugIapsViewModel, AuthDebugIapsUiState> by HiltMavericksViewModelFactory(AuthDebugIapsViewModel::class.java)
}
