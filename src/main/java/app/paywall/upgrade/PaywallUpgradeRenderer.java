/*
 * Adds nothing to UiState, and being abstract, only subclasses exist.
 */
package app.paywall.upgrade;

import app.mvi.UiState;

public abstract class PaywallUpgradeRenderer implements UiState {
}
