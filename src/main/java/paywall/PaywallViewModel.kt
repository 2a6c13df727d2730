/*
 * Drives a paywall screen. It reads launch options from the SavedStateHandle, loads offers through
 * paywallUseCase into loading, success or error states, and handles user actions such as switching
 * tabs, tapping buy, restoring and going back. It turns purchase results into analytics events,
 * entitlement refreshes and navigation events. On creation it starts two endless collectors, one
 * for emitted purchases and one for access tokens, alongside the first offer fetch. The mutable
 * fields selectedProductId and screenName are written by the BottomBarPressed and TabChanged
 * actions and read later when a purchase arrives. Purchase analytics therefore reflect the tab and
 * product chosen before it.
 */
package paywall

import analytics.AnalyticsEvent
import analytics.pageview.PaywallViewEvent
import analytics.events4.PurchaseClickEvent
import analytics.AnalyticsRepository
import analytics.screens.ForYouFeedType
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import app.ads.errors.ErrorEvent
import app.article.ui.StringResourceProvider
import app.dialog.AlertDialogManager
import app.dialog.AlertDialogState
import app.dialog.ErrorDialogState
import app.dialog.ActionButton as SingleButtonState
import app.dialog.TwoHorizontalButtonsState
import app.error.ErrorCode as BillingErrorCode
import app.error.ContentType
import app.error.DisplayError
import app.errors.toAppError
import app.mvi.BaseMviViewModel
import app.navigation.ScreenManager
import app.paywall.analytics.buildItemParams
import app.paywall.analytics.buildViewItemListParams
import app.paywall.analytics.productTypeLabel
import app.paywall.analytics.toListItem
import app.paywall.usecase.PaywallUseCase
import app.feature.access.GetPaywallV2EntitlementsRequest as PurchaseRequest
import billing.BillingException as PurchaseException
import com.android.billingclient.api.Purchase
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import entitlement.lookup.findEntryInGroups
import entitlement.lookup.findPropertyValue
import paywall.entitlement.PaywallSubscriptionOffersState as EntitlementPricing
import paywall.entitlement.ManualPaywallEntitlement as ManualEntitlement
import experiment.MarketingCardsExperiment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.Logger
import app.entitlement.ui.Failure as AlertsConfigurationFailure
import app.entitlement.ui.Success as FeedSuccess
import paywall.events.SubscribeEvent
import paywall.events.SubscribeNowClickEvent
import paywall.events.ViewItemListEvent
import app.paywall4.PaymentTerm
import app.paywall4.BillingPlan as PaywallCardType
import app.paywall4.PaywallEntitlement
import app.paywall4.PaywallType
import sdk.error.SdkBaseException

/**
 * The state type is PaywallState and handleAction receives PurchaseEvent actions. Failures either
 * replace the state with an ErrorState that carries a retry callback, or open a dialog through
 * alertDialogManager.
 */
class PaywallViewModel(
    savedStateHandle: SavedStateHandle,
    private val paywallUseCase: PaywallUseCase,
    private val analyticsRepository: AnalyticsRepository,
    private val alertDialogManager: AlertDialogManager,
    private val stringResourceProvider: StringResourceProvider,
    private val screenManager: ScreenManager,
) : BaseMviViewModel<PaywallState, PurchaseEvent, PaywallEvent>(),
    DefaultLifecycleObserver {
    /**
     * When the navigation argument is absent this falls back to EntitlementPricing.NONE, so
     * PurchaseRequest always gets a non-null pricing value. The manual entitlement and
     * payment-term overrides below stay nullable.
     */
    private val pricingOverride: EntitlementPricing =
        savedStateHandle.get<EntitlementPricing>("PARAM_ENTITLEMENT_PRICING_OVERRIDE")
            ?: EntitlementPricing.NONE
    private val manualEntitlement: ManualEntitlement? =
        savedStateHandle.get<ManualEntitlement>("PARAM_MANUAL_ENTITLEMENT")
    private val activePaymentTermOverride: PaymentTerm? =
        savedStateHandle.get<PaymentTerm>("PARAM_CURRENT_ACTIVE_PAYMENT_TERM_OVERRIDE")
    /**
     * Missing flags default to false. Together with paywallType, freeArticlesConsumed and
     * isOnboarding choose both the screen name and the page-view name for each tab.
     */
    internal val freeArticlesConsumed: Boolean =
        savedStateHandle.get<Boolean>("PARAM_FREE_ARTICLES_CONSUMED") ?: false
    /**
     * The IAP_FULL_DIGITAL_ACCESS default matches none of the upgrade branches in
     * sendTabPageViewEvent, so its page names come from the else branches.
     */
    private val paywallType: PaywallType =
        savedStateHandle.get<PaywallType>("PARAM_TYPE") ?: PaywallType.IAP_FULL_DIGITAL_ACCESS
    private val isOnboarding: Boolean =
        savedStateHandle.get<Boolean>("PARAM_IS_ONBOARDING") ?: false
    /**
     * Stays null until the user taps the bottom bar. While it is null, handleSuccessfulPurchase
     * cannot find the bought entitlement and sends no SubscribeEvent, and the retry dialog does
     * nothing.
     */
    private var selectedProductId: String? = null
    /**
     * Set on each TabChanged action. It feeds the purchase analytics params and the page change
     * after a purchase, and it becomes screenManager.pendingTab on back. It stays null if no tab
     * was ever reported.
     */
    private var screenName: String? = null

    init {
        // The two collectors run as child coroutines, so their endless collect calls do not block
        // fetchOffers. All three are cancelled together with viewModelScope.
        viewModelScope.launch {
            launch {
                observeEntitlementFlow()
            }
            launch {
                observeAccessFlow()
            }
            // Runs in the parent coroutine right after the children are launched, so offers load
            // at the same time as the collectors subscribe.
            fetchOffers()
        }
    }

    /**
     * Shown only briefly, because fetchOffers switches to PaywallLoadingState as its first step.
     */
    override fun createInitialState() = PaywallInitialState

    override fun handleAction(action: PurchaseEvent) {
        when (action) {
            // Refetching resets the screen to loading first. The ErrorState retry callback from
            // buildErrorState routes here too.
            RetryAction -> {
                viewModelScope.launch {
                    fetchOffers()
                }
            }

            is LinkPressed -> {
                dispatchEvent(NavigateToLink(action.link))
            }

            is TabChanged -> {
                // Reports the tab's page view, a paywall view event and a view-item-list event.
                // Only then does it store the tab as selectedEntitlement, and only when the state
                // is already PaywallSuccessState; in any other state the selection is dropped.
                val entitlement = action.paywallEntitlement
                val cardType = entitlement.type
                sendTabPageViewEvent(cardType)
                sendAnalyticsEvent(
                    PaywallViewEvent(
                        parameters = mapOf(
                            "wall_type" to "modular-paywall",
                        ),
                    ),
                )
                // Must be set before a later BottomBarPressed, because buildViewItemListParams
                // reads screenName when it builds the click params.
                screenName = buildScreenName(cardType)
                // Each product is described with its position in the tab. For example, a tab with
                // three products yields items indexed 0, 1 and 2, all flagged offersApplied =
                // true.
                val listItems = entitlement.products
                    .mapIndexed { index, product ->
                        buildItemParams(
                            stringResourceProvider = stringResourceProvider,
                            paywallType = paywallType,
                            product = product,
                            category = cardType.productTypeLabel(),
                            index = index,
                            includeTrialTag = true,
                        )
                    }
                // If toListItem returns null, both list id and name are null. Currency comes from
                // the first product only, so an empty product list sends a null currency.
                sendAnalyticsEvent(
                    ViewItemListEvent(
                        extraProperties =
                            mapOf(
                                "item_list_id" to entitlement.toListItem()?.id,
                                "item_list_name" to entitlement.toListItem()?.name,
                                "currency" to
                                    entitlement.products
                                        .firstOrNull()
                                        ?.currencyCode,
                                "items" to listItems,
                                "wall_type" to "modular-paywall",
                            ),
                    ),
                )
                // Copies from a single snapshot of the state, so the type check and the copy refer
                // to the same value.
                val state = state.value
                if (state is PaywallSuccessState) {
                    updateState { state.copy(selectedEntitlement = entitlement) }
                }
            }

            ViewAppearedAction -> {
                viewModelScope.launch {
                    restorePurchases()
                }
            }

            is BottomBarPressed -> {
                // Stored before the analytics params are built so they can mark the chosen
                // product. It stays set for the retry dialog and for handleSuccessfulPurchase.
                selectedProductId = action.productId
                val event =
                    SubscribeNowClickEvent(
                        extraProperties = (state.value as? PaywallSuccessState)?.let {
                            it.buildViewItemListParams(
                                stringResourceProvider = stringResourceProvider,
                                screenName = screenName,
                                selectedProductId = selectedProductId,
                            )
                        }.orEmpty(),
                    )
                sendAnalyticsEvent(event)
                // Only failures come back through initiatePurchase. A completed purchase reaches
                // handleSuccessfulPurchase through the entitlements collector started in init.
                viewModelScope.launch {
                    initiatePurchase(action.productId)
                }
            }

            // The top bar's sign-in opens the sign-in page in the paywall's place.
            SignInPressed -> dispatchEvent(OpenLoginPage)

            BackAction -> {
                // Hands the last shown tab name to screenManager before navigating back; it is
                // skipped when no tab was ever reported.
                screenName?.let {
                    screenManager.pendingTab = it
                }
                dispatchEvent(NavigateBackEvent)
            }
        }
    }

    /**
     * Passes the product id to paywallUseCase.delegatingWrapper.lookupSuspending. A failed result
     * is routed to handlePurchaseError, and nothing else is done with a success here.
     */
    private suspend fun initiatePurchase(selectedProductId: String) {
        Logger.log("initiatePurchase enter. ProductId: $selectedProductId")
        val product = selectedProductId
        paywallUseCase
            .purchase(product)
            .onFailure { handlePurchaseError(it) }
    }

    /**
     * Billing exceptions are logged and tracked without a dialog, and USER_CANCELLED returns
     * before even logging. Any other throwable is logged with its app error code, shows a retry
     * dialog, and is tracked as a fresh PurchaseException(null) rather than as the original
     * throwable.
     */
    fun handlePurchaseError(throwable: Throwable) {
        if (throwable is PurchaseException) {
            val errorCode = throwable.getErrorCode()
            if (errorCode == BillingErrorCode.USER_CANCELLED.code()) return
            Logger.tag("PaywallViewModel")
                .error(
                    t = throwable,
                    message = "PaywallViewModel purchase initiation returned exception: " +
                        "error_code=$errorCode, " +
                        "error_description=$errorCode",
                )
            trackPurchaseError(throwable)
        } else {
            val errorCode = throwable.toAppError().getErrorCode()
            Logger.tag("PaywallViewModel")
                .error(
                    t = throwable,
                    message = "PaywallViewModel purchase initiation returned non-billing exception: " +
                        "error_code=$errorCode, " +
                        "error_description=$errorCode",
                )
            // The retry button reads selectedProductId when it is clicked, not when the dialog is
            // built, so it retries the latest product chosen.
            showErrorModal(
                textRes = R.string.paywall_error_modal_retry,
                action = {
                    viewModelScope.launch {
                        selectedProductId?.let { initiatePurchase(it) }
                    }
                },
                error = PurchaseException(null),
            )
            trackPurchaseError(PurchaseException(null))
        }
    }

    /**
     * Sets loading, then queries offers with every override taken from the saved state. A
     * FeedSuccess goes on to checkMarketingCardsExperiment, which can still produce an error state
     * for an empty list. An AlertsConfigurationFailure becomes an error state directly.
     */
    private suspend fun fetchOffers() {
        val paywallType = paywallType
        updateState { PaywallLoadingState }
        val result =
            paywallUseCase.getEntitlements(
                PurchaseRequest(
                    type = paywallType,
                    entitlementPricingOverride = pricingOverride,
                    manualPaywallEntitlement = manualEntitlement,
                    currentActivePaymentTermOverride = activePaymentTermOverride,
                ),
            )
        when (result) {
            is FeedSuccess -> {
                checkMarketingCardsExperiment(
                    paywallProductEntitlements = result.value,
                    paywallType = paywallType,
                )
            }

            is AlertsConfigurationFailure -> {
                updateState { buildErrorState(result.exception) }
            }
        }
    }

    /**
     * Each emitted Purchase is handled to completion before the next one, because
     * handleSuccessfulPurchase suspends inside collect. This collector never returns while the
     * scope lives.
     */
    private suspend fun observeEntitlementFlow() {
        val entitlementsFlow = paywallUseCase.observePurchases()
        entitlementsFlow.collect { purchase ->
            handleSuccessfulPurchase(purchase)
        }
    }

    /**
     * Sends the subscribe event, then the purchase-click event, then refreshes entitlements and
     * persists the purchase, and finally navigates. The navigation depends on whether an account
     * exists.
     */
    private suspend fun handleSuccessfulPurchase(purchase: Purchase) {
        val currentState = state.value as? PaywallSuccessState
        // An empty action means no SubscribeEvent is sent. That happens outside the success state,
        // when selectedProductId is null, or when either lookup finds nothing.
        var action = ""
        if (currentState != null) {
            val entitlements = currentState.entitlements
            val selectedEntitlement = findEntryInGroups(selectedProductId, entitlements)
            selectedEntitlement?.let {
                val paymentTerm = it.pricePaymentTerm
                val property = findPropertyValue(selectedProductId, entitlements)
                if (property != null) {
                    when (property) {
                        PaywallCardType.FULL_DIGITAL_ACCESS -> {
                            // For example, FullDigitalAccess with PaymentTerm.YEAR gives
                            // "start_digital_yearly". Any other term gives the monthly label, and
                            // the same rule applies to Podcasts and Play.
                            action = if (paymentTerm == PaymentTerm.YEAR) "start_digital_yearly" else "start_digital_monthly"
                        }

                        PaywallCardType.PODCAST -> {
                            action = if (paymentTerm == PaymentTerm.YEAR) "start_podcast_yearly" else "start_podcast_monthly"
                        }

                        PaywallCardType.PLAY -> {
                            action = if (paymentTerm == PaymentTerm.YEAR) "start_play_yearly" else "start_play_monthly"
                        }
                    }
                }
            }
        }
        if (action.isNotEmpty()) {
            sendAnalyticsEvent(
                SubscribeEvent(
                    eventName = action,
                    extraProperties = mapOf("wall_type" to "modular-paywall"),
                ),
            )
        }

        // The state is read again here instead of reusing currentState, because the suspend call
        // above could have changed it.
        val paywallSuccessState = state.value as? PaywallSuccessState
        val params: Map<String, Any?> =
            paywallSuccessState?.let {
                val baseParams =
                    it.buildViewItemListParams(
                        stringResourceProvider = stringResourceProvider,
                        screenName = screenName,
                        selectedProductId = selectedProductId,
                    )
                // The order id is added on top of the view-item-list params. With map +, a
                // transaction_id key already in baseParams would be replaced by this value.
                val transactionId = purchase.orderId
                baseParams + mapOf("transaction_id" to transactionId)
            }.orEmpty()

        screenName?.let {
            screenManager.onPageChanged(it, "paywall")
        }

        // wall_type is added last, so it overrides any wall_type already in params.
        val event =
            PurchaseClickEvent(
                extraProperties = (params + mapOf("wall_type" to "modular-paywall")).filterValues { it != null }.mapValues { it.value!! },
            )
        sendAnalyticsEvent(event)

        // Entitlements are refreshed and the purchase persisted before the account check, so the
        // navigation that follows runs after both finish.
        paywallUseCase.updateEntitlements()
        paywallUseCase.persistPurchase()
        // Without an account the transition is launched in GlobalScope, which is not tied to
        // viewModelScope and keeps running after this ViewModel is cleared. It runs only when the
        // REPLACE_LISKOV_USER_AGENT_ENABLED flag is on.
        if (!paywallUseCase.accountCheckUseCase.hasAccount()) {
            val coldStartHandler = paywallUseCase.coldStartHandler
            // Falls back to the first product id in the Purchase when no product was tapped on
            // this screen.
            val productId = selectedProductId ?: purchase.products.first()
            if (coldStartHandler.featureFlags.isEnabled(RemoteConfigKey.REPLACE_LISKOV_USER_AGENT_ENABLED)) {
                GlobalScope.launch {
                    coldStartHandler.attemptLiskovTransition(
                        purchase = purchase,
                        productId = productId,
                    )
                }
            }
            NavigateAfterPurchase(
                isOnboarding = isOnboarding,
            ).also { event ->
                Logger.log("handleSuccessfulPurchase: Emitted navigation event: ${event}")
                dispatchEvent(event)
            }
        } else {
            // With an account the cold-start handler is refreshed and PurchaseDone is dispatched
            // instead of NavigateAfterPurchase.
            paywallUseCase.coldStartHandler.refreshAfterPurchase()
            PurchaseDone.also { event ->
                Logger.log("handleSuccessfulPurchase: Emitted navigation event: ${event}")
                dispatchEvent(event)
            }
        }
    }

    /**
     * Passes the token to paywallUseCase.verifyPurchase. A failure goes through the same handler as
     * purchase failures, so a non-billing failure here also shows the retry dialog, which starts a
     * new purchase of selectedProductId.
     */
    private suspend fun verifyPurchaseToken(token: String) {
        paywallUseCase
            .verifyPurchase(token)
            .onFailure { handlePurchaseError(it) }
    }

    /**
     * Each access token is verified before the next one is taken, because verifyPurchaseToken
     * suspends inside collect.
     */
    private suspend fun observeAccessFlow() {
        paywallUseCase.observePurchaseTokens().collect { accessToken ->
            verifyPurchaseToken(accessToken)
        }
    }

    /**
     * When throwable is null, as with an empty offer list, the logged code comes from
     * PurchaseException(null). Only a PurchaseException with one of the three listed billing codes
     * counts as a connection error. For example, SERVICE_TIMEOUT gives ErrorType.CONNECTION, while
     * any non-billing exception gives GENERIC.
     */
    fun buildErrorState(throwable: Throwable?): ErrorState {
        val errorCode = (throwable?.toAppError() ?: PurchaseException(null)).getErrorCode()
        val isConnectionError =
            throwable is PurchaseException &&
                (
                    throwable.getErrorCode() == BillingErrorCode.NETWORK_ERROR.code() ||
                        throwable.getErrorCode() == BillingErrorCode.SERVICE_TIMEOUT.code() ||
                        throwable.getErrorCode() == BillingErrorCode.SERVICE_DISCONNECTED.code()
                )
        Logger
            .tag("PaywallViewModel")
            .error(
                t = throwable,
                message =
                    "Paywall Entitlements Error: " +
                        "error_code=$errorCode, " +
                        "error_description=$errorCode, " +
                        "exception_message=${throwable?.message ?: ""}, " +
                        "is_connection_error=$isConnectionError",
            )
        val errorState =
            ErrorState(
                type = if (isConnectionError) PaywallErrorType.NO_INTERNET else PaywallErrorType.GENERIC,
                buttonAction = { handleAction(RetryAction) },
            )
        return errorState
    }

    /**
     * Every tracked purchase error is wrapped as a PAYWALL feature error before it is sent to
     * analyticsRepository.
     */
    fun trackPurchaseError(error: SdkBaseException) {
        analyticsRepository.trackEvent(
            ErrorEvent(
                error.wrapFeatureError(
                    featureErrorCode = ContentType.PAYWALL,
                ),
            ),
        )
    }

    /**
     * textRes labels the button that runs action, while the other button and dismissal only close
     * the dialog. The body and title text are fixed, whatever the error.
     */
    fun showErrorModal(
        textRes: Int,
        action: () -> Unit,
        error: PurchaseException,
    ) {
        val displayError =
            DisplayError(
                ContentType.PAYWALL,
                error,
            )
        alertDialogManager.show(
            ErrorDialogState(
                displayError = displayError,
                text = stringResourceProvider.getString(R.string.paywall_error_body_generic),
                title = stringResourceProvider.getString(R.string.something_went_wrong),
                onDismissRequest = { alertDialogManager.dismiss() },
                alertDialogButton =
                    TwoHorizontalButtonsState(
                        firstButtonTestTag = null,
                        secondButtonTestTag = null,
                        firstButtonText = stringResourceProvider.getString(R.string.paywall_error_modal_close),
                        onFirstButtonClick = { alertDialogManager.dismiss() },
                        secondButtonText = stringResourceProvider.getString(textRes),
                        onSecondButtonClick = { action() },
                    ),
            ),
        )
    }

    /**
     * Shows the restore button as loading while paywallUseCase.restorePurchases runs, then
     * reports the outcome in a dialog. Entitlements are refreshed in both cases.
     */
    private suspend fun restorePurchases() {
        val currentState = state.value as? PaywallSuccessState
        if (currentState != null) {
            // Outside PaywallSuccessState no loading flag is shown, but the restore check still
            // runs.
            updateState { currentState.copy(isRestoring = true) }
        }
        val hadPurchasesToRestore =
            paywallUseCase.restorePurchases()
        // The state is read again after the suspend call. Copying the earlier snapshot could undo
        // state changes made while the check ran.
        val updatedState = state.value as? PaywallSuccessState
        if (updatedState != null) {
            updateState { updatedState.copy(isRestoring = false) }
        }
        // When nothing was restored, the dialog offers a close button and a login button that
        // dispatches OpenLoginPage.
        if (!hadPurchasesToRestore) {
            alertDialogManager.show(
                AlertDialogState(
                    showDialog = true,
                    text = stringResourceProvider.getString(R.string.paywall_error_modal_restore_failed_body),
                    title = stringResourceProvider.getString(R.string.paywall_error_modal_restore_failed_title),
                    onDismissRequest = { alertDialogManager.dismiss() },
                    alertDialogButton =
                        TwoHorizontalButtonsState(
                            firstButtonTestTag = null,
                        secondButtonTestTag = null,
                        firstButtonText =
                                stringResourceProvider.getString(
                                    R.string.paywall_error_modal_close,
                                ),
                            secondButtonText =
                                stringResourceProvider.getString(
                                    R.string.paywall_error_modal_login_button,
                                ),
                            onSecondButtonClick = { dispatchEvent(OpenLoginPage) },
                            onFirstButtonClick = { alertDialogManager.dismiss() },
                        ),
                ),
            )
        } else {
            // When something was restored, the dialog has a single continue button that only
            // dismisses it.
            alertDialogManager.show(
                AlertDialogState(
                    showDialog = true,
                    text = stringResourceProvider.getString(R.string.paywall_restore_success_modal_body),
                    title = stringResourceProvider.getString(R.string.paywall_restore_success_modal_title),
                    onDismissRequest = { alertDialogManager.dismiss() },
                    alertDialogButton =
                        SingleButtonState(
                            stringResourceProvider.getString(
                                R.string.paywall_restore_success_modal_continue_button,
                            ),
                            null,
                            { alertDialogManager.dismiss() },
                        ),
                ),
            )
        }
        // Runs after the dialog is shown, whichever branch was taken.
        paywallUseCase.updateEntitlements()
    }

    fun sendAnalyticsEvent(event: AnalyticsEvent) {
        // Every event from this ViewModel goes to trackEvent with null as its second argument.
        analyticsRepository.trackEvent(event, null)
    }

    private fun sendTabPageViewEvent(paywallCardType: PaywallCardType) {
        // Onboarding takes priority over paywallType. Next come the three upgrade types, and every
        // other type picks the registered variant when freeArticlesConsumed is true. For example,
        // Podcasts outside onboarding with IAP_UPGRADE gives PAYWALL_PODCASTS_IAP_DIGITAL_UPGRADE.
        val pageViewName = when (paywallCardType) {
            PaywallCardType.FULL_DIGITAL_ACCESS -> {
                if (isOnboarding) {
                    ForYouFeedType.PAYWALL_ONBOARDING_FULL_DIGITAL_ACCESS
                } else {
                    when (paywallType) {
                        PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS -> ForYouFeedType.PAYWALL_FULL_DIGITAL_ACCESS_DIRECT_DIGITAL_UPGRADE

                        PaywallType.DIRECT_UPGRADE_PODCAST -> ForYouFeedType.PAYWALL_FULL_DIGITAL_ACCESS_DIRECT_PODCASTS_UPGRADE

                        PaywallType.IAP_UPGRADE -> ForYouFeedType.PAYWALL_FULL_DIGITAL_ACCESS_IAP_DIGITAL_UPGRADE

                        else -> {
                            if (freeArticlesConsumed) {
                                ForYouFeedType.PAYWALL_REGISTERED_FULL_DIGITAL_ACCESS
                            } else {
                                ForYouFeedType.PAYWALL_FULL_DIGITAL_ACCESS
                            }
                        }
                    }
                }
            }

            PaywallCardType.PODCAST -> {
                if (isOnboarding) {
                    ForYouFeedType.PAYWALL_ONBOARDING_PODCASTS
                } else {
                    when (paywallType) {
                        PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS -> ForYouFeedType.PAYWALL_PODCASTS_DIRECT_DIGITAL_UPGRADE

                        PaywallType.DIRECT_UPGRADE_PODCAST -> ForYouFeedType.PAYWALL_PODCASTS_DIRECT_PODCASTS_UPGRADE

                        PaywallType.IAP_UPGRADE -> ForYouFeedType.PAYWALL_PODCASTS_IAP_DIGITAL_UPGRADE

                        else ->
                            if (freeArticlesConsumed) {
                                ForYouFeedType.PAYWALL_REGISTERED_PODCASTS
                            } else {
                                ForYouFeedType.PAYWALL_PODCASTS
                            }
                    }
                }
            }

            PaywallCardType.PLAY -> {
                if (isOnboarding) {
                    ForYouFeedType.PAYWALL_ONBOARDING_PLAY
                } else {
                    when (paywallType) {
                        PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS -> ForYouFeedType.PAYWALL_PLAY_DIRECT_DIGITAL_UPGRADE

                        PaywallType.DIRECT_UPGRADE_PODCAST -> ForYouFeedType.PAYWALL_PLAY_DIRECT_PODCASTS_UPGRADE

                        PaywallType.IAP_UPGRADE -> ForYouFeedType.PAYWALL_PLAY_IAP_DIGITAL_UPGRADE

                        else ->
                            if (freeArticlesConsumed) {
                                ForYouFeedType.PAYWALL_REGISTERED_PLAY
                            } else {
                                ForYouFeedType.PAYWALL_PLAY
                            }
                    }
                }
            }
        }.pageName
        // Only the enum's pageName is reported, tagged with "paywall".
        screenManager.onPageChanged(pageViewName, "paywall")
    }

    /**
     * An empty product list becomes a generic error state with no logged throwable. Otherwise it
     * reads whether an account exists and reads the remote-config experiment, then builds the
     * success state.
     */
    suspend fun checkMarketingCardsExperiment(paywallProductEntitlements: List<PaywallEntitlement>, paywallType: PaywallType) {
        if (paywallProductEntitlements.isEmpty()) {
            updateState { buildErrorState(null) }
            return
        }
        val isVerified = paywallUseCase.accountCheckUseCase.hasAccount()

        // A missing config, a config of another type, or a null enabled flag all map to
        // MarketingCardsExperiment.Unset. Only an explicit true or false gives Enabled or
        // Disabled.
        val marketingCardsExperimentState =
            (paywallUseCase.remoteConfigService.getValue(RemoteConfigKey.AMPLITUDE_PAYWALL_NEW_OLD_VARIANTS) as? RemoteConfig.AmplitudePaywallNewOldVariants)
                ?.marketingCardsEnabled
                .also { Logger.log("getExperimentalMarketingCardsState: $it") }
                .let {
                    when (it) {
                        null -> MarketingCardsExperiment.Unset
                        true -> MarketingCardsExperiment.Enabled
                        false -> MarketingCardsExperiment.Disabled
                    }
                }.also {
                    Logger.log("marketingCardsExperiment: $it")
                }

        // The previous state is ignored. toSuccessState builds a whole new state and gets this
        // ViewModel through its props.
        updateState { _ ->
            toSuccessState(
                props =
                    ToSuccessStateProps(
                        paywallProductEntitlements = paywallProductEntitlements,
                        paywallType = paywallType,
                        isVerified = isVerified,
                        viewModel = this,
                        marketingCardsExperiment = marketingCardsExperimentState,
                    ),
            )
        }
    }

    /**
     * Priority here differs from sendTabPageViewEvent: freeArticlesConsumed wins over
     * isOnboarding, and paywallType is not used. For example, Play with both flags true gives
     * "paywall_registered_play", while the page view reports PAYWALL_ONBOARDING_PLAY.
     */
    private fun buildScreenName(paywallCardType: PaywallCardType): String {
        val screenName =
            when (paywallCardType) {
                PaywallCardType.FULL_DIGITAL_ACCESS ->
                    if (freeArticlesConsumed) {
                        "paywall_registered_fulldigitalaccess"
                    } else {
                        if (isOnboarding) {
                            "paywall_onboarding_fulldigitalaccess"
                        } else {
                            "paywall_fulldigitalaccess"
                        }
                    }

                PaywallCardType.PODCAST ->
                    if (freeArticlesConsumed) {
                        "paywall_registered_podcasts"
                    } else {
                        if (isOnboarding) {
                            "paywall_onboarding_podcasts"
                        } else {
                            "paywall_podcasts"
                        }
                    }

                PaywallCardType.PLAY ->
                    if (freeArticlesConsumed) {
                        "paywall_registered_play"
                    } else {
                        if (isOnboarding) {
                            "paywall_onboarding_play"
                        } else {
                            "paywall_play"
                        }
                    }
            }
        return screenName
    }
}
