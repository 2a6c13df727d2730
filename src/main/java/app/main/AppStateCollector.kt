/*
 * Reacts to values from several flows on behalf of MainActivityViewModel; branch is fixed at
 * construction and decides how each value is cast and handled. Branch 0 shows a dialog for some
 * entitlement expiry states, 1 reports an invalid purchase receipt, 2 turns a presenter item's uri
 * into a deep link, 3 runs handleLoginState, and any other branch forwards a connected network
 * status. Each branch casts value to the type it expects, so a branch that does not match its
 * flow's value type fails with a ClassCastException. The collector keeps no state; every effect
 * goes through the view model or its use cases.
 */
package app.main

import android.net.Uri
import app.dispatch9.DispatchFunction0
import app.callbacks.DismissLambda
import app.dialog.AlertDialogState
import app.dialog.TwoHorizontalButtonsDialog
import app.entitlement.EntitlementExpiryStatus
import app.iap.IapValidity
import app.logging4.SubscriberRegistry
import app.network.NetworkStatus
import app.presenter.PresenterItem
import coroutine.continuation.TopicParam
import com.priraro.lamarr.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Collects flows observed by [MainActivityViewModel]; [branch] selects how a value is handled.
 */
class AppStateCollector(
    val branch: Int,
    val viewModel: MainActivityViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> { // entitlement expiry: show the grace period dialog
                val entitlementExpiryStatus = value as EntitlementExpiryStatus
                when (entitlementExpiryStatus) {
                    // Only these two statuses show the dialog; any other status is ignored without
                    // logging.
                    EntitlementExpiryStatus.GRACE_PERIOD, EntitlementExpiryStatus.ON_HOLD -> {
                        SubscriberRegistry.logger.log("entitlement expiry status $entitlementExpiryStatus")
                        val alertDialogManager = viewModel.alertDialogManager
                        val str = viewModel.stringResourceProvider
                        val title = str.getStringResource(R.string.grace_period_dialog_title)
                        val message = str.getStringResource(R.string.grace_period_dialog_text)
                        val dismissBtn = str.getStringResource(R.string.grace_period_dialog_dismiss_text)
                        val restoreBtn = str.getStringResource(R.string.grace_period_dialog_restore_text)
                        // The dismiss button runs view model action 4, and the restore button runs
                        // dispatch 27 with the current status passed along.
                        val buttons = TwoHorizontalButtonsDialog(
                            text = dismissBtn,
                            onClickLambda = ViewModelAction(viewModel, 4),
                            positiveButtonText = restoreBtn,
                            onClickLambda2 = DispatchFunction0(27, viewModel, entitlementExpiryStatus),
                        )
                    alertDialogManager.show(
                            AlertDialogState(
                                    text = message,
                                    title = title,
                                    onDismissRequest = DismissLambda(29),
                                    alertDialogButton = buttons,
                                ),
                        )
                    }
                }
            }
            1 -> { // IAP validity
                val iapValidity = value as IapValidity
                // Only INVALID shows the error; other validity values are dropped silently.
                if (iapValidity == IapValidity.INVALID) {
                    SubscriberRegistry.logger.log("checkForInvalidIapSubscriptions: $iapValidity")
                    viewModel.showReceiptValidationError()
                }
            }
            2 -> { // deep link
                val presenterItem = value as PresenterItem
                val parsedUri = Uri.parse(presenterItem.uri)
                // Uri.parse does not validate its input, so a malformed uri string still yields a
                // Uri here.
                viewModel.onDeepLink(OnHandleDeeplink(parsedUri, null))
            }
            3 -> handleLoginState(value as Boolean)
            else -> { // network connectivity
                val onboardingRequired = value as Boolean
                SubscriberRegistry.logger.log("Is network connected? $onboardingRequired")
                // A false value is logged but goes no further; only true reaches networkEffect.
                if (onboardingRequired) {
                    viewModel.useCases.networkEffect.handle(NetworkStatus(true))
                }
            }
        }
    }

    /**
     * Records the session flag first. On logout it saves the edition scroll position, finishes
     * onboarding and returns. On login it triggers a session refresh, loads the sync queue,
     * requests settings, processes queued actions and last delivers any saved shorts uri.
     */
    suspend fun handleLoginState(isLoggedIn: Boolean) {
        val initializePuzzles = viewModel.useCases
        SubscriberRegistry.logger.log("Is logged in $isLoggedIn")
        viewModel.isSessionStarted = isLoggedIn
        val isFirstLaunch = viewModel.isRefreshPending
        // The first-launch step runs only while a refresh is pending, and each flag is cleared
        // before its effect, so a repeated true emission does not release the pending deep link
        // again.
        if (isLoggedIn && isFirstLaunch) {
            viewModel.isRefreshPending = false
            if (viewModel.isFirstLaunch) {
                viewModel.isFirstLaunch = false
                viewModel.isOnboardingShown = true
                viewModel.releasePendingDeepLink()
            }
        }
        if (!isLoggedIn) {
            initializePuzzles.saveEditionScrollPosition.invoke()
            initializePuzzles.onboardingFinished.invoke()
            return
        }
        viewModel.triggerSessionRefresh(true)
        val syncQueue = initializePuzzles.syncQueue
        // withContext suspends until load finishes on the queue's dispatcher, so settings and the
        // action queue run only after the sync queue is loaded.
        withContext(syncQueue.dispatcher) { syncQueue.load() }
        initializePuzzles.settings.requestShow(TopicParam())
        initializePuzzles.actionQueue.process()
        val savedUri = viewModel.shortsUri
        if (savedUri != null) {
            // Cleared before handling so that a later login emission does not hand the same uri
            // over again.
            viewModel.shortsUri = null
            viewModel.handleOrHoldDeepLink(savedUri, null)
        }
    }

}
