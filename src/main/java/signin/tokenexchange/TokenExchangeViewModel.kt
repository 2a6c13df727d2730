/*
 * Turns a login outcome into UI state, analytics and one-shot events. At creation it either runs
 * loginUseCase on the saved URL or takes a saved LoginResult, and handleResult maps the result's
 * ordinal to a state reduction plus an error report or, on success, to an entitlement sync, a
 * login or register event and a completion event. handleAction separately maps three action values
 * to events. The saved parameters and injected collaborators are kept in fields that both paths
 * read.
 */
package signin.tokenexchange

import analytics4.AnalyticsRepository
import analytics4.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import auth.LoginResult
import app.bridge.ContentSyncManager
import app.ads.error.ErrorEvent
import errors.ApiErrorType
import app.error.ContentType as ErrorSource
import app.error.ErrorType
import analytics5.LoginEvent
import analytics5.RegisterEvent
import kotlinx.coroutines.launch
import login.LoginUseCase
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction
import app.navigation.state.ScreenManager
import app.navigation.state.TabsScreenTracker
import app.playback2.StateReducer
import analytics.info.ScreenInfo
import state.StateTransform

class TokenExchangeViewModel(
    savedStateHandle: SavedStateHandle,
    loginUseCase: LoginUseCase,
    analyticsRepository: AnalyticsRepository,
    autoCrossEntitleUseCase: ContentSyncManager,
    screenManager: ScreenManager,
) : BaseMviViewModel<ViewAction, UiState>() {

    val autoCrossEntitleUseCase: ContentSyncManager = autoCrossEntitleUseCase
    val analyticsRepository: AnalyticsRepository = analyticsRepository
    /**
     * Each of the three saved parameters is nullable, and null means absent: a null URL falls back
     * to paramResult, and a null paramIsRegister counts as a login.
     */
    val paramIsRegister: Boolean? = savedStateHandle.a<Boolean>("param_is_register")
    val paramResult: LoginResult? = savedStateHandle.a<LoginResult>("param_result")
    val paramUrl: String? = savedStateHandle.a<String>("param_url")
    val loginUseCase: LoginUseCase = loginUseCase
    val screenManager: ScreenManager = screenManager

    init {
        // Logs in with the passed URL, or falls back to a result handed over directly.
        viewModelScope.launch {
            val url = paramUrl
            // If paramUrl and paramResult are both null, nothing runs and the state stays at its
            // initial value.
            if (url == null) {
                val result = paramResult
                if (result != null) {
                    handleResult(result, false)
                }
            } else {
                // Passing true marks the URL path, and only the ordinal-1 branch reads that flag,
                // through StateReducer.
                handleResult(loginUseCase.login(url), true)
            }
        }
    }

    /**
     * This is the state before any login result has been reduced.
     */
    override fun getInitialState(): UiState {
        return ConvivaConnector
    }

    /**
     * Each of the three known action values sends exactly one event, and any other action throws
     * NoWhenBranchMatchedException.
     */
    override fun handleAction(action: ViewAction) {
        val auth = action as AuthDebugIapsViewModel
        if (auth == ArticleSelections) {
            // This is the same event type as the success event in handleResult, here with both
            // flags false.
            sendEvent(CardImageStyle(false, false))
        } else if (auth == AdTracker) {
            sendEvent(AudioModeButtons)
        } else if (auth == AirshipDebugState) {
            sendEvent(CarouselCollectionItems)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    fun handleResult(result: LoginResult, isFromDeeplink: Boolean) {
        // Only the last result value is a successful login; the others are reported as errors.
        when (result.ordinal) {
            // Ordinals 0 and 2 each reduce with a StateTransform, while ordinal 1 reports a
            // NETWORK_OFFLINE failure.
            0 -> {
                reduceState(StateTransform(28))
                trackError(ApiErrorException(ErrorType.SALESFORCE_ERROR, null, null, null, 14))
            }
            1 -> {
                reduceState(StateReducer(isFromDeeplink, 14))
                trackError(ApolloFailure(ErrorType.NETWORK_OFFLINE, null, 6))
            }
            2 -> {
                reduceState(StateTransform(29))
                trackError(ApiErrorException(ApiErrorType.INTERNAL_ERROR, null, null, null, 14))
            }
            3 -> {
                // The sync runs in its own coroutine and is not awaited, so the analytics and
                // completion event below do not wait for it to finish.
                viewModelScope.launch {
                    autoCrossEntitleUseCase.execute()
                }
                // The test == true rejects both false and null, so a missing flag is tracked as a
                // login, with a ScreenInfo built from pendingDomain.
                if (paramIsRegister == true) {
                    (analyticsRepository as AnalyticsTracker).trackEvent(RegisterEvent(), null)
                } else {
                    (analyticsRepository as AnalyticsTracker).trackEvent(
                        LoginEvent(),
                        ScreenInfo("", (screenManager as TabsScreenTracker).pendingDomain, "app"),
                    )
                }
                // Example: a null paramIsRegister gives CardImageStyle(true, false), the same as
                // an explicit false.
                sendEvent(CardImageStyle(true, paramIsRegister ?: false))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun trackError(exception: ApiErrorException) {
        // Every reported error is tagged with ErrorSource.LOGIN before it is wrapped in an
        // ErrorEvent.
        val event = ErrorEvent(exception.errorMessage(ErrorSource.LOGIN))
        (analyticsRepository as AnalyticsTracker).trackError(event)
    }
}
