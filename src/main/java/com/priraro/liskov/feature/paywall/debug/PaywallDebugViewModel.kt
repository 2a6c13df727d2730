/*
 * Holds four debug settings (repeat subscriber, entitlement, sync state and account status) as MVI
 * state and turns two checkout actions into a view effect. Each change action copies one field
 * into state. Each launch action reads the current account status and entitlement by ordinal and
 * picks an upgrade type, or null. emitUpgradeEffect then turns that type into an in-app sign-in
 * effect, a direct sign-in effect or a toast. Within handleAction, only the two launch actions
 * emit effects.
 */
package com.priraro.liskov.feature.paywall.debug

import account.UserAccountStatus
import entitlement.CurrentEntitlement
import mvi.ViewModelContract
import paywalldebug.PaywallDebugAction
import paywalldebug.PaywallDebugState
import paywalldebug.PaywallDebugViewEffect
import paywalltype.PaywallUpgradeType

class PaywallDebugViewModel : ViewModelContract<PaywallDebugAction, PaywallDebugState, PaywallDebugViewEffect>() {

    override fun createInitialState(): PaywallDebugState =
        PaywallDebugState(
            repeatSubscriber = true,
            currentEntitlement = CurrentEntitlement.NONE,
            syncState = false,
            userAccountStatus = UserAccountStatus.LOGGED_OUT,
        )

    /**
     * Each change action replaces exactly one field through copy and keeps the others. The launch
     * actions read currentState when they run, so they see the latest settings.
     */
    override fun handleAction(action: PaywallDebugAction) {
        when (action) {
            is PaywallDebugAction.OnSubscriberChange ->
                setState { copy(repeatSubscriber = action.repeatSubscriber) }

            is PaywallDebugAction.OnEntitlementChange ->
                setState { copy(currentEntitlement = action.entitlement) }

            is PaywallDebugAction.OnSyncStateChange ->
                setState { copy(syncState = action.syncState) }

            is PaywallDebugAction.OnUserAccountStatusChange ->
                setState { copy(userAccountStatus = action.userAccountStatus) }

            is PaywallDebugAction.OnLaunchCheckoutFullDigitalAccess -> {
                // Branches follow the declaration order of the account status and entitlement enums.
                emitUpgradeEffect(
                    when (currentState.userAccountStatus.ordinal) {
                        // Account ordinals 0 and 1 share one mapping: entitlement ordinal 0 gives
                        // full digital access, 1 gives IAP_UPGRADE, and any other ordinal gives
                        // null, which becomes a toast.
                        0, 1 ->
                            when (currentState.currentEntitlement.ordinal) {
                                0 -> PaywallUpgradeType.IAP_FULL_DIGITAL_ACCESS
                                1 -> PaywallUpgradeType.IAP_UPGRADE
                                else -> null
                            }

                        // Ordinals 2 and 3 send entitlement 0 to the direct full-access upgrade,
                        // while entitlement 1 still maps to IAP_UPGRADE. For example, status
                        // ordinal 2 with entitlement 0 ends in DirectUpgradeSignIn.
                        2, 3 ->
                            when (currentState.currentEntitlement.ordinal) {
                                0 -> PaywallUpgradeType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS
                                1 -> PaywallUpgradeType.IAP_UPGRADE
                                else -> null
                            }

                        else -> null
                    }
                )
            }

            is PaywallDebugAction.OnLaunchCheckoutPodcastAllAccess -> {
                // Branches follow the declaration order of the account status and entitlement enums.
                emitUpgradeEffect(
                    when (currentState.userAccountStatus.ordinal) {
                        // For podcast checkout, only entitlement ordinal 0 produces a type. Any
                        // other entitlement gives null and a toast.
                        0, 1 ->
                            when (currentState.currentEntitlement.ordinal) {
                                0 -> PaywallUpgradeType.IAP_PODCAST
                                else -> null
                            }

                        // Only account ordinal 2 reaches the direct podcast upgrade here. Ordinal
                        // 3 falls to else, gives null and ends in a toast, unlike the full-access
                        // mapping.
                        2 ->
                            when (currentState.currentEntitlement.ordinal) {
                                0 -> PaywallUpgradeType.DIRECT_UPGRADE_PODCAST
                                else -> null
                            }

                        else -> null
                    }
                )
            }
        }
    }

    /**
     * The three IAP types emit a sign-in effect that carries the current syncState with the type.
     * The two direct types carry only the type. Null, or any other type, emits ShowToast.
     */
    fun emitUpgradeEffect(type: PaywallUpgradeType?) {
        when (type) {
            PaywallUpgradeType.IAP_FULL_DIGITAL_ACCESS,
            PaywallUpgradeType.IAP_PODCAST,
            PaywallUpgradeType.IAP_UPGRADE,
                -> emit(
                PaywallDebugViewEffect.CheckoutFlowUpgradeSignIn(
                    currentState.syncState,
                    type,
                )
            )

            PaywallUpgradeType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS,
            PaywallUpgradeType.DIRECT_UPGRADE_PODCAST,
                -> emit(
                PaywallDebugViewEffect.DirectUpgradeSignIn(
                    type,
                )
            )

            else -> emit(PaywallDebugViewEffect.ShowToast)
        }
    }
}
