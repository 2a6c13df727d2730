/*
 * Mavericks view model for a debug screen of in-app purchases, with AuthDebugIapsUiState as its
 * state. On construction it starts a suspend task in its own viewModelScope, and that task is
 * ended when the scope is cancelled. The companion Factory lets Mavericks build instances and
 * initial state by passing both calls to a ViewModelFactoryDelegate for this class. The delegate's
 * results are cast to the concrete types, and a null result is returned unchanged.
 */
package ui.debug.iaps

import app.coroutine11.SuspendTask
import app.di.ViewModelFactoryDelegate
import app.entitlement.iap.IapBillingProvider
import app.launcher.CoroutineLauncher
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory as ViewModelFactory
class AuthDebugIapsViewModel(
    getPurchasesFlowUseCase: IapBillingProvider,
    initialState: AuthDebugIapsUiState,
) : ArticleScope<AuthDebugIapsUiState>(initialState) {

    private val purchasesFlowUseCase: IapBillingProvider = getPurchasesFlowUseCase
    init {
        // Runs once for each instance, as soon as the state has been set up.
        CoroutineLauncher.launch(this.viewModelScope, block = SuspendTask(this, null, 13))
    }

    companion object Factory : ViewModelFactory<AuthDebugIapsViewModel, AuthDebugIapsUiState> {

        private val delegate = ViewModelFactoryDelegate(AuthDebugIapsViewModel::class.java)

        @Override
        override fun create(
            viewModelContext: ViewModelContext,
            state: AuthDebugIapsUiState,
        ): AuthDebugIapsViewModel? {
            // The delegate returns a general type, so the cast gives Mavericks the concrete view
            // model.
            return (delegate.create(
                viewModelContext,
                state,
            ) as AuthDebugIapsViewModel?)
        }

        override fun initialState(viewModelContext: ViewModelContext): AuthDebugIapsUiState? {
            return (delegate.initialState(viewModelContext) as AuthDebugIapsUiState?)
        }
    }
}
