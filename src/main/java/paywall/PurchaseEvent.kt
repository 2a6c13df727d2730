package paywall

import app.mvi.UiAction

/**
 * An action the paywall screen hands to PaywallViewModel.handleAction: a tab change, a link or
 * bottom-bar press, a retry.
 */
abstract class PurchaseEvent : UiAction
