/*
 * Adds nothing to UiAction, and being abstract, only subclasses exist.
 */
package app.paywall.upgrade;

import app.mvi.UiAction;

public abstract class PaywallUpgradeProvider implements UiAction {
}
