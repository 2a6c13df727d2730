/*
 * View action that carries the subscription type the user picked as the override.
 */
package app.subscription

import account.model.AppVariant
import app.mvi.ViewAction

data class ChangeSubscriptionType(
    val subscriptionType: AppVariant
) : ViewAction
