/*
 * Adds nothing to ViewAction, and being abstract, only subclasses exist.
 */
package app.paywall.upgrade;

import app.mvi.ViewAction;

public abstract class PaywallUpgradeSpec implements ViewAction {
}
