/*
 * One-shot UI event that announces which subscription type was just chosen.
 */
package app.subscription

import account.model.AppVariant
import app.mvi.UiAction

data class SubscriptionTypeChanged(
    val subscriptionType: AppVariant
) : UiAction
