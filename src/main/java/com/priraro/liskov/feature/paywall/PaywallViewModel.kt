/*
 * Drives a paywall screen. On creation it starts cross-entitlement setup, loads the products for
 * the paywall type taken from saved state, and then collects purchase results until the view model
 * scope ends. UI input arrives through onAction, which emits one-off events, starts a restore, or
 * launches a subscribe or upgrade for the chosen product. Failures from those calls go to
 * handleError, which either logs and reports them or shows a retry dialog and reports them.
 * selectedProductId is the only mutable field, written on selection and read by that retry.
 */
package com.priraro.liskov.feature.paywall

import analytics.AnalyticsRepository
import android.support.v4.media.SubscribeToProductUseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import billing.GetPurchaseResultFlowUseCase
import consent.ConsentErrorMessage
import consent.ConsentType
import consent.PurchaseStatus
import lannerix.AutoCrossEntitleUseCase
import dialogs.AlertDialogButton
import app.dialog.AlertDialogManager
import dialogs.AlertDialogModel
import dialogs.DialogModel
import dialogs.SingleButtonDialog
import entitlements.EntitlementRequest
import errors.ConsentErrorDetail
import kotlinx.coroutines.launch
import app.logging.Logger
import mvi.BaseViewModel
import paywalldata.PaywallUseCase
import paywallevents.AnalyticsEvent
import paywallmodel.Close
import paywallmodel.CloseAction
import paywallmodel.Continue
import paywallmodel.DismissAction
import paywallmodel.ErrorState
import paywallmodel.IdleState
import paywallmodel.LoadingState
import paywallmodel.PaywallAction
import paywallmodel.PaywallState
import paywallmodel.PurchaseAction
import paywallmodel.PurchaseResultCollector
import paywallmodel.RestoreRequestAction
import paywallmodel.SelectProductAction
import paywallmodel.ShowErrorAction
import paywalltypes.PaywallType
import purchase.PurchaseCancelledException
import purchaseevents.PurchaseFailureEvent
import screens.ScreenManager
import subscription.CheckIsLoggedInUseCase
import subscription.RestoreSubscriptionsUseCase

class PaywallViewModel(
    savedStateHandle: SavedStateHandle,
    private val checkIsLoggedInUseCase: CheckIsLoggedInUseCase,
    private val getPaywallEntitlementsUseCase: PaywallUseCase,
    private val subscribeToProductUseCase: SubscribeToProductUseCase,
    private val upgradeToProductUseCase: PaywallUseCase,
    private val getPurchaseResultFlowUseCase: GetPurchaseResultFlowUseCase,
    private val restoreSubscriptionsUseCase: RestoreSubscriptionsUseCase,
    private val analyticsRepository: AnalyticsRepository,
    private val alertDialogManager: AlertDialogManager,
    private val stringResourceProvider: StringResourceProvider,
    private val screenManager: ScreenManager,
    private val autoCrossEntitleUseCase: AutoCrossEntitleUseCase,
) : BaseViewModel<PaywallState, PaywallAction>(),
    DefaultLifecycleObserver {

    /**
     * Null when the key is absent. It is passed unchanged into the EntitlementRequest, so a
     * missing flag stays distinct from false.
     */
    private val freeTrialParam: Boolean? = savedStateHandle.get("PARAM_FREE_TRIAL")
    /**
     * Falls back to IAP_FULL_DIGITAL_ACCESS when no type was saved. Its ordinal also picks the
     * tracked screen suffix in refreshEntitlements.
     */
    private val paywallType: PaywallType = savedStateHandle.get("PARAM_TYPE")
        ?: PaywallType.IAP_FULL_DIGITAL_ACCESS
    /**
     * Written on every product selection and read by the error dialog's retry button. It stays
     * null until the first SelectProductAction.
     */
    private var selectedProductId: String? = null

    init {
        // The three calls run in order in one coroutine. Collection of purchase results only
        // starts after entitlements have loaded or failed, and because collect suspends, it holds
        // this coroutine for as long as the flow is active.
        viewModelScope.launch {
            autoCrossEntitleUseCase.initCoroutine()
            refreshEntitlements()
            observePurchaseResults()
        }
    }

    /**
     * Loads the paywall entitlements, updates the state with them and tracks the paywall screen.
     */
    private suspend fun refreshEntitlements() {
        setState { IdleState }
        val request = EntitlementRequest(paywallType, freeTrialParam)
        val entitlementsResultWrapper = getPaywallEntitlementsUseCase.getEntitlements(request)
        val products = entitlementsResultWrapper.getOrNull()

        // An empty or null product list also counts as failure. In that case exceptionOrNull is
        // null, so ErrorState receives null. Returning here skips screen tracking and the
        // analytics log.
        if (entitlementsResultWrapper.isFailure || products.isNullOrEmpty()) {
            setState { ErrorState(entitlementsResultWrapper.exceptionOrNull()) }
            return
        }
        val isLoggedIn = checkIsLoggedInUseCase.execute()
        setState { LoadingState(products, isLoggedIn) }
        val screenSource = screenManager.source
        // Upgrade paywall types add a suffix to the tracked screen name
        val upgradeSuffix = when (paywallType.ordinal) {
            // Ordinals 0 and 1 add no suffix. Any ordinal above 4 throws, so a new PaywallType
            // constant needs a branch here.
            0, 1 -> null
            2 -> "iap_digital_upgrade"
            3 -> "direct_podcasts_upgrade"
            4 -> "direct_digital_upgrade"
            else -> throw NoWhenBranchMatchedException()
        }
        // With source "home" and ordinal 3, the tracked name is
        // paywall_home_direct_podcasts_upgrade. With a blank source and ordinal 0, it is just
        // paywall.
        val screenName = if (screenSource.isNotBlank()) "paywall_$screenSource" else "paywall"
        screenManager.trackScreen(
            if (!upgradeSuffix.isNullOrEmpty()) "${screenName}_$upgradeSuffix" else screenName,
            "paywall"
        )
        analyticsRepository.log(AnalyticsEvent(), null)
    }

    /**
     * Initiates a purchase for the given product ID and handles a failed result.
     */
    private suspend fun subscribeToProduct(productId: String?) {
        val wrapper = subscribeToProductUseCase.subscribe(productId)
        wrapper.exceptionOrNull()?.let { handleError(it) }
    }

    /**
     * Mirrors subscribeToProduct but calls upgrade on upgradeToProductUseCase; its errors take the
     * same handleError path.
     */
    private suspend fun upgradeToProduct(productId: String?) {
        val wrapper = upgradeToProductUseCase.upgrade(productId)
        wrapper.exceptionOrNull()?.let { handleError(it) }
    }

    private suspend fun observePurchaseResults() {
        // Each emitted result is handed to a PurchaseResultCollector that is given this view
        // model. The call suspends while the flow stays active.
        getPurchaseResultFlowUseCase.execute().collect(PurchaseResultCollector(this))
    }

    private suspend fun restoreSubscriptions() {
        val stateBeforeRestore = uiStateHolder.state.value
        if (stateBeforeRestore is LoadingState) {
            setState { stateBeforeRestore.copy(isLoading = true) }
        }
        val success = restoreSubscriptionsUseCase.restore()

        // The state is read again after restore because it may have changed while suspended. Each
        // read flips isLoading only if the state is a LoadingState at that moment.
        val stateAfterRestore = uiStateHolder.state.value
        if (stateAfterRestore is LoadingState) {
            setState { stateAfterRestore.copy(isLoading = false) }
        }
        // On failure, the second button re-dispatches RestoreRequestAction and starts another
        // restore. On success, both the button and the dialog's own callback send CloseAction.
        if (!success) {
            val title = stringResourceProvider.getString(2132017920)
            val message = stringResourceProvider.getString(2132017919)
            val buttons = AlertDialogButton(
                stringResourceProvider.getString(2132017913),
                {},
                stringResourceProvider.getString(2132017914),
                { onAction(RestoreRequestAction) },
            )
            alertDialogManager.show(AlertDialogModel(true, message, title, {}, buttons))
        } else {
            val title = stringResourceProvider.getString(2132017942)
            val message = stringResourceProvider.getString(2132017940)
            val button = SingleButtonDialog(
                stringResourceProvider.getString(2132017941),
                null,
                { sendEvent(CloseAction) },
            )
            alertDialogManager.show(
                AlertDialogModel(true, message, title, { sendEvent(CloseAction) }, button)
            )
        }
    }

    override fun initialState(): PaywallState = IdleState

    /**
     * If performing the action requires changing the state, use [setState] method, any UI events
     * must be sent through [sendEvent] method
     */
    override fun onAction(action: PaywallAction) {
        when (action) {
            // Close and Continue only emit one-off events and leave the state unchanged.
            Close -> sendEvent(CloseAction)
            Continue -> sendEvent(DismissAction)
            RestoreRequestAction -> viewModelScope.launch { restoreSubscriptions() }
            is PurchaseAction -> {
                // The action's error goes straight to the UI as a ShowErrorAction, without passing
                // through handleError.
                sendEvent(ShowErrorAction(action.error))
            }
            is SelectProductAction -> {
                // The id is stored before launching so the retry in handleError can reuse it.
                // isUpgrade chooses between the upgrade and subscribe use cases.
                selectedProductId = action.productId
                viewModelScope.launch {
                    if (action.isUpgrade) {
                        upgradeToProduct(action.productId)
                    } else {
                        subscribeToProduct(action.productId)
                    }
                }
            }
        }
    }

    private fun showErrorDialog(
        buttonRes: Int,
        retryAction: () -> Unit,
        error: ConsentErrorDetail,
    ) {
        // Wraps the given error under ConsentType.PAYWALL. The first button only closes the
        // dialog, and the second runs retryAction.
        val consentErrorMessage = ConsentErrorMessage(ConsentType.PAYWALL, error)
        val title = stringResourceProvider.getString(2132018065)
        val message = stringResourceProvider.getString(2132017911)
        val buttons = AlertDialogButton(
            stringResourceProvider.getString(2132017913),
            {},
            stringResourceProvider.getString(buttonRes),
            { retryAction() },
        )
        alertDialogManager.show(DialogModel(consentErrorMessage, message, title, {}, buttons))
    }

    private fun handleError(e: Throwable) {
        when (e) {
            is PurchaseCancelledException -> {
                // A cancellation with USER_CANCELLED status is ignored silently. Any other status
                // is logged and reported without a dialog.
                if (e.status != PurchaseStatus.USER_CANCELLED) {
                    Logger.e(e, "PaywallViewModel initiatePurchase returned exception")
                    reportPurchaseFailure(e)
                }
            }
            else -> {
                // For any other throwable, the dialog's retry subscribes again to the last
                // selected product through subscribeToProduct, and does nothing when no product
                // was selected.
                val error = PurchaseCancelledException(null)
                showErrorDialog(
                    2132017921,
                    { selectedProductId?.let { viewModelScope.launch { subscribeToProduct(it) } } },
                    error
                )
                reportPurchaseFailure(PurchaseCancelledException(null))
            }
        }
    }

    private fun reportPurchaseFailure(exception: ConsentErrorDetail) {
        // Converts the error to its PAYWALL consent form and logs it as a PurchaseFailureEvent.
        analyticsRepository.logEvent(PurchaseFailureEvent(exception.consentFor(ConsentType.PAYWALL)))
    }
}
