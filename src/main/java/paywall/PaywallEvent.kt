package paywall

import app.mvi.UiEvent

/**
 * A one-off event that PaywallViewModel sends out to its screen, such as opening a link.
 */
abstract class PaywallEvent : UiEvent
