/*
 * Screen state holding the login flag, the current selection and every type offered.
 */
package app.subscription

import account.model.AppVariant
import app.mvi.UiState

data class SubscriptionTypeDebugState(
    val isLoggedIn: Boolean,
    val selectedSubscriptionType: AppVariant?,
    val subscriptionTypes: List<AppVariant>,
) : UiState
