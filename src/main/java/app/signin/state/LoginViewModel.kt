/*
 * Runs the sign-in screen by reading a URL, a register flag and a saved auth result from
 * SavedStateHandle, getting an AuthResult and applying it once. A URL is passed to
 * loginUseCase.login inside viewModelScope, and its outcome is applied as a deep link; without a
 * URL, only a saved result is applied, without that flag. Failure outcomes update UI state and
 * send an error event to analytics. Success starts cross-entitlement, tracks a register or login
 * event and dispatches a successful close. Screen events are mapped to internal actions by
 * handleAction.
 */
package app.signin.state

import analytics.AnalyticsRepository
import analytics.info.ScreenInfo
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import auth.LoginResult
import entitlement.AutoCrossEntitleUseCase
import app.ads.errors.ErrorEvent
import app.error.ContentType
import app.error.ErrorCategory
import app.error.ErrorKind
import app.events8.LoginEvent
import app.events8.RegisterEvent
import sdk.error.SdkBaseException
import sdk.error.TypedException
import kotlinx.coroutines.launch
import login.LoginUseCase
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction
import app.navigation.state.ScreenManager
import app.navigation.state.TabsScreenTracker

public class LoginViewModel(
    savedStateHandle: SavedStateHandle,
    private val loginUseCase: LoginUseCase,
    private val analyticsRepository: AnalyticsRepository,
    private val autoCrossEntitleUseCase: AutoCrossEntitleUseCase,
    private val screenManager: ScreenManager
) : BaseMviViewModel<UiState, ViewAction, SignInAction>() {
    /**
     * These three values are read once at construction and are null when their keys are absent;
     * init uses url and result to pick its path.
     */
    private val url: String? = savedStateHandle.get("param_url")
    private val isRegister: Boolean? = savedStateHandle.get("param_is_register")
    private val result: LoginResult? = savedStateHandle.get("param_result")

    public companion object {
        // Each branch ends with return, so only one outcome is applied per call; ordinals above 3
        // throw.
        private fun applyResult(
            viewModel: LoginViewModel,
            result: LoginResult,
            isDeepLink: Boolean
        ) {
            val analytics = viewModel.analyticsRepository
            val isRegister = viewModel.isRegister
            // Ordinals 0..2 are failures that update the state and track an error; 3 is a successful sign-in.
            when (result.ordinal) {
                0 -> {
                    viewModel.updateState { SalesforceError }
                    val error = SdkBaseException(ErrorCategory.SALESFORCE_ERROR)
                    viewModel.trackError(error)
                    return
                }

                1 -> {
                    // Only this branch passes isDeepLink into the state update, so the offline
                    // state can differ between URL login and a restored result.
                    viewModel.updateState { NoNetworkError(isDeepLink) }
                    val error = TypedException(ErrorCategory.NETWORK_OFFLINE)
                    viewModel.trackError(error)
                    return
                }

                2 -> {
                    viewModel.updateState { InternalError }
                    val error = SdkBaseException(ErrorKind.INTERNAL_ERROR)
                    viewModel.trackError(error)
                    return
                }

                3 -> {
                    // Entitlement runs in its own coroutine, so the analytics and close steps
                    // below run without waiting for it to finish.
                    viewModel.viewModelScope.launch {
                        viewModel.autoCrossEntitleUseCase.entitle()
                    }
                    // isRegister is nullable: null and false both take the login branch, and null
                    // becomes false in the close action.
                    if (isRegister == true) {
                        val eventName = RegisterEvent()
                        analytics.track(eventName, null)
                    } else {
                        val eventName = LoginEvent()
                        // The screenManager must be a TabsScreenTracker for this cast to succeed.
                        val screenInfo = ScreenInfo(
                            "",
                            (viewModel.screenManager as TabsScreenTracker).pendingDomain,
                            "app"
                        )
                        analytics.track(
                            event = eventName,
                            screenInfo = screenInfo
                        )
                    }
                    viewModel.dispatchEvent(
                        CloseAction(
                            true,
                            isRegister ?: false
                        )
                    )
                    return
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    init {
        // If both url and result are null, nothing is applied and the screen stays in its initial
        // state.
        viewModelScope.launch {
            if (url == null) {
                val result = result
                if (result != null) {
                    applyResult(this@LoginViewModel, result, false)
                }
            } else {
                // A URL takes priority: when both a URL and a saved result exist, the saved result
                // is ignored.
                applyResult(this@LoginViewModel, loginUseCase.login(url), true)
            }
        }
    }

    public override fun createInitialState(): UiState {
        return SignInInitialState
    }

    public override fun handleAction(action: ViewAction) {
        // Any ViewAction that is not a SignInEvent fails this cast. A user close maps to
        // CloseAction(false, false), which is not reported as a success.
        val actionInternal = when (action as SignInEvent) {
            CloseEvent -> CloseAction(false, false)
            BackEvent -> NavigateBackAction
            RetryEvent -> RetryAction
            else -> throw NoWhenBranchMatchedException()
        }
        dispatchEvent(actionInternal)
    }

    /**
     * The failure branches of applyResult call this; the error is wrapped with ContentType.LOGIN
     * before the tracker sends it.
     */
    public fun trackError(error: SdkBaseException) {
        val eventName = ErrorEvent(error.wrapFeatureError(ContentType.LOGIN))
        this.analyticsRepository.trackEvent(eventName)
    }
}
