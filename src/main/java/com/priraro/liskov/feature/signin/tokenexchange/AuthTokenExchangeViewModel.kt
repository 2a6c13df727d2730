/*
 * Drives the screen that turns a sign-in or registration callback into entitlements and reports
 * how it went. The state starts as loading. At creation it either reuses a result handed in
 * through saved state or, when none is present, runs the exchange for the saved URL. Every result
 * ends in the companion's handleAuthResult: it sets an error state and logs a failure, or on
 * success starts cross-entitlement, logs a login or register event and asks the screen to finish.
 * User taps only become navigation or finish actions.
 */
package com.priraro.liskov.feature.signin.tokenexchange

import tokenexchange.CloseClicked
import tokenexchange.FinishExchange
import tokenexchange.PrimaryButtonClicked
import tokenexchange.PrimaryButtonNavigation
import tokenexchange.SecondaryButtonClicked
import tokenexchange.SecondaryButtonNavigation
import tokenexchange.TokenExchangeLoading
import tokenexchange.TokenExchangeStateUpdates
import tracking.TrackingEvent
import authevents.LoginSuccessEvent
import authevents.RegisterSuccessEvent
import analytics.AnalyticsRepository
import mvi.StateViewModel
import mvi.ViewAction
import mvi.ViewState
import reducers.BooleanStateUpdate
import errortype.ConsentErrorSource
import errortype.ConsentType
import errortype.GeneralErrorSource
import errordetail.ConsentErrorDetail
import errordetail.OfflineErrorDetail
import failure.PurchaseFailureEvent
import authresult.TokenExchangeResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import login.DefaultLoginUseCase
import login.LoginUseCase
import entitlement.AutoCrossEntitleUseCase

class AuthTokenExchangeViewModel(
    savedStateHandle: SavedStateHandle,
    loginUseCase: DefaultLoginUseCase,
    private val analyticsRepository: AnalyticsRepository,
    private val autoCrossEntitleUseCase: AutoCrossEntitleUseCase,
) : StateViewModel() {

    /**
     * Stored under the LoginUseCase interface type, so this class can only reach that type's
     * members.
     */
    private val loginUseCase: LoginUseCase = loginUseCase

    /**
     * Each of these is read once at construction and is null when its key is missing from the
     * saved state.
     */
    private val url: String? = savedStateHandle["param_url"]
    private val isRegister: Boolean? = savedStateHandle["param_is_register"]
    private val exchangeResult: TokenExchangeResult? = savedStateHandle["param_result"]

    override fun getState(): ViewState = TokenExchangeLoading

    init {
        viewModelScope.launch {
            when (exchangeResult) {
                null -> {
                    // With neither a result nor a URL nothing runs here, so the state is left as
                    // it was.
                    url?.let { exchangeAuthToken(it, isRegister ?: false) }
                }

                else -> {
                    // A result passed in skips the exchange call, and a missing register flag
                    // counts as false.
                    handleAuthResult(model = this@AuthTokenExchangeViewModel, result = exchangeResult, isRegister = isRegister ?: false)
                }
            }
        }
    }

    override fun handleAction(action: ViewAction) {
        // Any other action falls through this when and is ignored.
        when (action) {
            CloseClicked -> {
                emitAction(FinishExchange(isSuccess = false))
            }

            SecondaryButtonClicked -> {
                emitAction(action = SecondaryButtonNavigation)
            }

            PrimaryButtonClicked -> {
                emitAction(action = PrimaryButtonNavigation)
            }
        }
    }

    private suspend fun exchangeAuthToken(url: String, isRegister: Boolean) {
        loginUseCase.exchangeAuthTokenForEntitlements(url, isRegister).also { result ->
            handleAuthResult(model = this@AuthTokenExchangeViewModel, result = result, isRegister = isRegister)
        }
    }

    private fun trackError(error: ConsentErrorDetail) {
        // The detail's text for the LOGIN consent type is wrapped in a PurchaseFailureEvent before
        // it is sent.
        analyticsRepository.trackFailure(PurchaseFailureEvent(error.describe(ConsentType.LOGIN)))
    }

    private companion object {
        /**
         * Receives the model explicitly and enters it with with(model) so its members can be
         * called from the companion; the isRegister parameter only feeds the offline state.
         */
        fun handleAuthResult(
            model: AuthTokenExchangeViewModel,
            result: TokenExchangeResult,
            isRegister: Boolean
        ) {
            when (result) {
                TokenExchangeResult.FAILURE -> with(model) {
                    updateState(state = TokenExchangeStateUpdates.salesforceError)

                    trackError(
                        ConsentErrorDetail(
                            source = ConsentErrorSource.SALESFORCE_ERROR,
                        )
                    )
                }

                TokenExchangeResult.OFFLINE -> with(model) {
                    updateState(BooleanStateUpdate(10, isRegister))
                    trackError(
                        OfflineErrorDetail(
                            source = ConsentErrorSource.NETWORK_OFFLINE,
                        )
                    )
                }

                TokenExchangeResult.INTERNAL_ERROR -> with(model) {
                    updateState(TokenExchangeStateUpdates.internalError)
                    trackError(
                        ConsentErrorDetail(
                            source = GeneralErrorSource.INTERNAL_ERROR,
                        )
                    )
                }

                TokenExchangeResult.SUCCESS -> with(model) {
                    // Launched as its own coroutine and not awaited, so the success event and the
                    // finish action go out without waiting for it.
                    viewModelScope.launch { autoCrossEntitleUseCase() }

                    // The event follows the saved register flag, not the passed one.
                    val event: TrackingEvent = when (model.isRegister) {
                        // A saved flag of false or null goes to the else branch and logs a login.
                        true -> RegisterSuccessEvent()
                        else -> LoginSuccessEvent()
                    }
                    analyticsRepository.trackEvent(event, null)

                    emitAction(action = FinishExchange(isSuccess = true))
                }
            }
        }
    }
}
