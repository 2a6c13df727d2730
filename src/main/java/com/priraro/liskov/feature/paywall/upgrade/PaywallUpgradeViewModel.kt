/*
 * Loads the paywall entitlements for one upgrade type as soon as the view model is created and
 * exposes the result as Loading, Content or Error state. The type comes from saved state. The
 * close click becomes a dismiss effect, and the frontdoor click fetches a URL and emits it as an
 * open-URL effect.
 */
package com.priraro.liskov.feature.paywall.upgrade

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.N1_2
import environment.EnvironmentProvider
import kotlinx.coroutines.launch
import mvi.ViewModelContract
import paywallparam.PaywallEntitlementsParam
import paywalltype.PaywallUpgradeType
import paywallupgrade.PaywallUpgradeAction
import paywallupgrade.PaywallUpgradeEffect
import paywallupgrade.PaywallUpgradeState
import paywallusecase.GetPaywallEntitlementsUseCase

class PaywallUpgradeViewModel(
    savedStateHandle: SavedStateHandle,
    private val getPaywallEntitlementsUseCase: GetPaywallEntitlementsUseCase,
    private val getSalesforceFrontdoorUrlUseCase: N1_2,
    private val environmentProvider: EnvironmentProvider,
) : ViewModelContract<PaywallUpgradeAction, PaywallUpgradeState, PaywallUpgradeEffect>() {
    /**
     * Read once at construction. A missing key falls back to IAP_FULL_DIGITAL_ACCESS, and the same
     * value goes into both Content and Error.
     */
    private val paramType: PaywallUpgradeType =
        savedStateHandle.get<PaywallUpgradeType>("PARAM_TYPE") ?: PaywallUpgradeType.IAP_FULL_DIGITAL_ACCESS

    init {
        viewModelScope.launch {
            loadEntitlements()
        }
    }

    /**
     * A failed result and a successful but empty or null list both end in Error. In the empty
     * case, exceptionOrNull is null, so Error carries no throwable.
     */
    private suspend fun loadEntitlements() {
        setState { PaywallUpgradeState.Loading }
        val result = getPaywallEntitlementsUseCase(PaywallEntitlementsParam(paramType, null))
        val entitlements = result.getOrNull()
        if (!entitlements.isNullOrEmpty()) {
            setState { PaywallUpgradeState.Content(entitlements, paramType) }
        } else {
            setState { PaywallUpgradeState.Error(result.exceptionOrNull(), paramType) }
        }
    }

    /**
     * Idle lasts only until the coroutine launched in init sets Loading.
     */
    override fun createInitialState(): PaywallUpgradeState = PaywallUpgradeState.Idle

    override fun handleAction(action: PaywallUpgradeAction) {
        when (action) {
            PaywallUpgradeAction.OnCloseClick -> {
                emit(PaywallUpgradeEffect.Dismiss)
            }

            // The URL is fetched anew on every click in its own coroutine, so repeated clicks
            // launch separate fetches and each emits its own OpenUrl.
            PaywallUpgradeAction.OnFrontdoorClick -> {
                viewModelScope.launch {
                    val url = getSalesforceFrontdoorUrlUseCase(environmentProvider)
                    emit(PaywallUpgradeEffect.OpenUrl(url))
                }
            }
        }
    }
}
