package paywall

import app.mvi.UiState

/**
 * What the paywall screen shows: loading, the offers, or an error.
 */
abstract class PaywallState : UiState
