package app.paywall5

import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.c4_2
import dh0.ContentType
import dh0.PaywallAccountOptionsState
import kotlinx.coroutines.launch
import qh0.IapSubscriptionStatus
import app.solviren.SolviRenRepositoryImpl
import app.mvi.BaseMviViewModel
import app.paywall4.PaywallType
import paywall.DirectUpgradeTarget
import paywall.PaywallTarget
import app.entitlement2.EntitlementStatusResolver
import paywall.entitlement.PaywallSubscriptionOffersState

/**
 * Debug screen view model: each action either edits the UI state or calls the entitlement
 * resolver, and content-type picks end in a navigation effect.
 */
class PaywallDebugViewModel(
    paywallTypeDebugRepository: EntitlementStatusResolver,
    val solviRenAccessRepository: SolviRenRepositoryImpl,
) : BaseMviViewModel<PaywallDebugAction, PaywallDebugUiState>() {

    val paywallTypeRepository = paywallTypeDebugRepository

    init {
        viewModelScope.launch { reduceState { copy(isLoading = true) } }
    }

    // Turns the resolved paywall type into the matching navigation effect.
    fun onUpgradeResult(result: PaywallType?) {
        // A null result skips the mapping, so both a null result and any mapped value that is
        // neither target type send NoAction.
        when (val nav = if (result != null) c4_2.M(result) else null) {
            is PaywallTarget -> {
                // State is read when the resolver returns, so toggles changed while it ran are
                // carried into the effect.
                val state = getState().state.value
                sendEvent(
                    NavigateToPaywall(
                        paywallEntitlementPricingOverride = state.accountPaywallEntitlementStatus,
                        manualPaywallEntitlement = state.paywallEntitlement,
                        type = nav.type,
                        isSolviRenAccessConsumed = state.isSolviRenAccessConsumed,
                        currentActivePaymentTerm = state.selectedPaymentTerm
                    )
                )
            }
            is DirectUpgradeTarget -> sendEvent(NavigateToDirectUpgrade(nav.type))
            else -> sendEvent(NoAction)
        }
    }

    override fun getInitialState(): PaywallDebugUiState {
        return PaywallDebugUiState(
            isLoading = true,
            isSolviRenAccessConsumed = false,
            isPaymentDebugDataLoading = false,
            iapSubscriptionStatus = IapSubscriptionStatus.NONE,
            accountPaywallEntitlementStatus = PaywallSubscriptionOffersState.NONE,
            paywallEntitlement = null,
            accountEntitlementStatus = PaywallAccountOptionsState.LOGGED_OUT,
            selectedPaymentTerm = null,
        )
    }

    override fun handleAction(action: PaywallDebugAction) {
        when (action) {
            is ReloadRequested -> reduceState {
                copy(isLoading = true)
            }
            is ToggleFreeArticles -> reduceState {
                // Flips the stored flag rather than setting it, so repeating the action restores
                // the previous value.
                copy(isSolviRenAccessConsumed = !isSolviRenAccessConsumed)
            }
            is IapSubscriptionStatusCheckedChanged -> reduceState {
                copy(iapSubscriptionStatus = action.status)
            }
            is ToggleSimulatedData -> reduceState {
                copy(isPaymentDebugDataLoading = !isPaymentDebugDataLoading)
            }
            is PaywallEntitlementOverrideStatusChanged -> reduceState {
                copy(accountPaywallEntitlementStatus = action.pricingOverride)
            }
            is AccountEntitlementStatusCheckedChanged -> reduceState {
                copy(accountEntitlementStatus = action.status)
            }
            is RefreshAction -> {
                // Both loading flags are raised before the launch so the UI shows the pending work
                // at once. The resolver call is cancelled with viewModelScope if the model is
                // cleared.
                reduceState { copy(isLoading = true, isPaymentDebugDataLoading = true) }
                viewModelScope.launch {
                    paywallTypeRepository.forceRefresh()
                }
            }
            is ClearDebugData -> {
                reduceState { copy(isLoading = true, isPaymentDebugDataLoading = true) }
                viewModelScope.launch {
                    paywallTypeRepository.clearDebugData()
                }
            }
            is LoadDebugData -> {
                reduceState {copy(isLoading = true, isPaymentDebugDataLoading = true) }
                viewModelScope.launch {
                    paywallTypeRepository.loadDebugData()
                }
            }
            is SelectTwibArticle -> onContentTypeSelected(ContentType.TWIB_ARTICLE)
            is SelectTwibAudio -> onContentTypeSelected(ContentType.TWIB_AUDIO)
            is SelectVideo -> onContentTypeSelected(ContentType.VIDEO)
            is SelectGame -> onContentTypeSelected(ContentType.GAME)
            is SelectArticleAudio -> onContentTypeSelected(ContentType.ARTICLE_AUDIO)
            is SelectNewsletter -> onContentTypeSelected(ContentType.NEWSLETTER)
        }
    }

    fun onContentTypeSelected(contentType: ContentType) {
        // isLoading is raised synchronously. The resolve and navigation run later in
        // viewModelScope and are dropped if the model is cleared first.
        reduceState { copy(isLoading = true) }
        viewModelScope.launch {
            onUpgradeResult(paywallTypeRepository.resolvePaywallType(contentType))
        }
    }

    override fun onCleared() {
        // Resets both the value and the pendingValue of the debug override, so neither a current
        // nor a pending override set here outlives the screen.
        val entitlementDebugOverride = paywallTypeRepository.entitlementDebugOverride
        entitlementDebugOverride.value = null
        entitlementDebugOverride.pendingValue = null
    }

    companion object {
        // App ids per account entitlement status; statuses without a subscription have none.
        @JvmField
        val APP_IDS_BY_STATUS = mapOf(
            PaywallAccountOptionsState.LOGGED_OUT to "",
            PaywallAccountOptionsState.REGISTERED to "",
            PaywallAccountOptionsState.ESPRESSO to "TE.ESPRESSOAPP",
            PaywallAccountOptionsState.PODCAST to "TE.PODCASTAPP",
            PaywallAccountOptionsState.FULL_DIGITAL_ACCESS to "TE.APP",
            PaywallAccountOptionsState.INSIDER to "TE.INSIDER",
        )
    }

}
